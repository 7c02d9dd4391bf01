package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.wm.impl.ToolbarComboWidget
import com.intellij.openapi.wm.impl.ToolbarSplitButton
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeToolbarComboWidget
import com.jetbrains.ide.model.uiautomation.BeToolbarSplitButton
import com.jetbrains.rd.util.lifetime.Lifetime

/** A toolbar combo widget: the guest's click expands it at the guest's point; the guest's press reaches its listeners. */
class ToolbarComboWidgetConverter : RdConverter<ToolbarComboWidget> {
  override fun convert(component: ToolbarComboWidget, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val control = BeToolbarComboWidget()
    control.isExpandable.set(true)
    control.listenersCount.set(component.pressListeners.size)
    control.doAction.advise(lifetime, ToolbarComboWidgetConverterConvertControlClosure1x3(component))
    control.doListener.advise(lifetime, ToolbarComboWidgetConverterConvertControlClosure1x4(component))
    return control
  }
}

/** A toolbar split button: the guest's click runs its action, the guest's expand opens its list, at the guest's point. */
class ToolbarSplitButtonConverter : RdConverter<ToolbarSplitButton> {
  override fun convert(component: ToolbarSplitButton, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val control = BeToolbarSplitButton()
    control.doAction.advise(lifetime, ToolbarSplitButtonConverterConvertControlClosure1x3(component))
    control.doExpand.advise(lifetime, ToolbarSplitButtonConverterConvertControlClosure1x4(component))
    return control
  }
}
