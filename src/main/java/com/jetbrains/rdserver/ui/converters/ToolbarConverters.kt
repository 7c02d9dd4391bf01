package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.wm.impl.AbstractToolbarCombo
import com.intellij.openapi.wm.impl.ToolbarComboWidget
import com.intellij.openapi.wm.impl.ToolbarSplitButton
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeToolbarComboWidget
import com.jetbrains.ide.model.uiautomation.BeToolbarSplitButton
import com.jetbrains.ide.model.uiautomation.BeToolbarWidget
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** A toolbar combo widget: the guest's click expands it at the guest's point; the guest's press reaches its listeners. */
class ToolbarComboWidgetConverter : RdConverter<ToolbarComboWidget> {
  override fun convert(component: ToolbarComboWidget, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Text and icons are sent once, at conversion.
    val control = BeToolbarComboWidget().also { it.send(component) }
    control.isExpandable.set(component.isExpandable)
    // The guest gets only the number of press listeners, counted once.
    control.listenersCount.set(component.pressListeners.size)
    control.doAction.advise(lifetime, ToolbarComboWidgetConverterConvertControlClosure1x3(component))
    control.doListener.advise(lifetime, ToolbarComboWidgetConverterConvertControlClosure1x4(component))
    return control
  }
}

/** A toolbar split button: the guest's click runs its action, the guest's expand opens its list, at the guest's point. */
class ToolbarSplitButtonConverter : RdConverter<ToolbarSplitButton> {
  override fun convert(component: ToolbarSplitButton, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val control = BeToolbarSplitButton().also { it.send(component) }
    control.doAction.advise(lifetime, ToolbarSplitButtonConverterConvertControlClosure1x3(component))
    control.doExpand.advise(lifetime, ToolbarSplitButtonConverterConvertControlClosure1x4(component))
    return control
  }
}

/** The widget's text and icons, as the guest shows them. */
private fun BeToolbarWidget.send(widget: AbstractToolbarCombo) {
  text.set(widget.text.orEmpty())
  // mapTo appends, so each call adds the icons again. Each control here gets exactly one call.
  widget.leftIcons.mapTo(leftIcons) { it.toModel() }
  widget.rightIcons.mapTo(rightIcons) { it.toModel() }
}
