/*
 * Converts two custom panels into guest grids. The definition preview becomes two rows, the second
 * filling the space left. The new-item popup wraps its converted text field and list in
 * BeBehaviorControl, so Enter, Up, Down and double clicks from the guest reach the closures, which
 * are given the component or the list's lines.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeInsight.hint.ImplementationViewComponent
import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.ui.ComboBox
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

/** The definition preview: a dynamic part (single entry or file chooser) above the viewing panel. */
class ImplementationViewComponentConverter : RdConverter<ImplementationViewComponent> {
  override fun convert(component: ImplementationViewComponent, trackOptions: TrackOptions, lifetime: Lifetime): BeControl = verticalGrid {
    row { ImplementationViewComponentConverterConvertClosure1x1(component, trackOptions, lifetime).invoke() }
    // BeSizingType.Fill gives this row the remaining height; the first row is sized by its own
    // content.
    row(BeSizingType.Fill) { ImplementationViewComponentConverterConvertClosure1x2(component, trackOptions, lifetime).invoke() }
  }
}

/** The file chooser of the preview, converted. */
internal class ImplementationViewComponentConverterConvertClosure1x1x1x1x1(
  private val fileChooserComboBox: ComboBox<ImplementationViewComponent.FileDescriptor>,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : () -> BeControl {
  /**
   * The combo is converted with the preview's options and lifetime, so it is tracked exactly as
   * the preview is.
   */
  override fun invoke(): BeControl = fileChooserComboBox.toBeModel(trackOptions, lifetime)
}

/** The new-item popup: a text box and a list; Up and Down move through the list, Enter or a double click apply. */
class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // The wrapper keeps the converted text box inside, so its enter signal can be advised without
    // changing the text box model.
    val textBoxBehaviorWrapper = BeBehaviorControl(component.textField.toBeModel(trackOptions, lifetime))
    textBoxBehaviorWrapper.enter.advise(lifetime, NewItemSimplePopupPanelConverterConvertClosure1x1(component))
    val list = component.templatesList.toBeModel(trackOptions, lifetime)
    // Lines exist only if the list converts to a BeTreeGrid; any other model gives an empty list,
    // and the Up and Down closures get no lines.
    val lines = (list as? BeTreeGrid)?.fakeRoot?.children ?: emptyList()
    val listBehaviorWrapper = BeBehaviorControl(list)
    listBehaviorWrapper.up.advise(lifetime, NewItemSimplePopupPanelConverterConvertClosure2x1(lines))
    listBehaviorWrapper.down.advise(lifetime, NewItemSimplePopupPanelConverterConvertClosure3x1(lines))
    listBehaviorWrapper.doubleClick.advise(lifetime, NewItemSimplePopupPanelConverterConvertClosure4x1(component))
    // The wrappers, not the bare converted controls, go into the grid, so the signals advised
    // above are the ones the guest triggers.
    return verticalGrid { NewItemSimplePopupPanelConverterConvertClosure5(textBoxBehaviorWrapper, listBehaviorWrapper).invoke(this) }
  }

  companion object {
    private const val MODE: Int = 1

    /** The conversion mode; non-zero, so hidden parts are left out of the model. */
    @JvmStatic
    fun checkMode(): Int = MODE
  }
}

/**
 * Hands back the same wrapper object, so the cell holds the control whose enter signal is advised.
 */
internal class NewItemSimplePopupPanelConverterConvertClosure5x1(private val textBoxBehaviorWrapper: BeBehaviorControl) : () -> BeControl {
  override fun invoke(): BeControl = textBoxBehaviorWrapper
}

/**
 * Hands back the same list wrapper, so its up, down and doubleClick signals stay connected.
 */
internal class NewItemSimplePopupPanelConverterConvertClosure5x2(private val listBehaviorWrapper: BeBehaviorControl) : () -> BeControl {
  override fun invoke(): BeControl = listBehaviorWrapper
}
