package com.jetbrains.rdserver.ui.modalDialogs

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.BeEventLog
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.ui.bedsl.extensions.ignoreOnReentrancy
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.ui.bindable.findFirstFocusableControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.util.concurrent.atomic.AtomicReference

/** A host DialogWrapper as the guest's dialog: its centre panel and an error row; the results go both ways. */
class DialogConverter {
  /** Set while one side's result is being passed to the other, so it is not passed back. */
  val dialogResultChangeFlag = UpdateFlag()

  /**
   * Both controls are converted before content places them in the vertical grid.
   */
  fun tryGetDialogModel(dialogWrapper: DialogWrapper, trackOptions: TrackOptions, lifetime: Lifetime,
                        content: (BeControl, BeControl) -> (VerticalGridBuilder) -> Unit = ::DialogConverterTryGetDialogModelDialogContentClosure): BeDialog {
    val centerPane = dialogWrapper.centerPanel.toBeModel(trackOptions, lifetime)
    val beErrorText = dialogWrapper.errorLabel.toBeModel(trackOptions, lifetime)
    val dialogContent = verticalGrid { content(centerPane, beErrorText).invoke(this) }
    // The dialog is held in a reference so the termination closure can read it.
    val dialog = AtomicReference<BeDialog?>(BeDialog(dialogContent, BeEventLog()))
    // Every guest result is passed to the wrapper until the lifetime ends.
    dialog.get()!!.result.advise(lifetime, DialogConverterTryGetDialogModelClosure3(this, dialogWrapper))
    // Focus starts on the first focusable control of the centre panel. If that control has no id
    // for this session, focusedControlId is left unset.
    ConverterStorage.getComponentId(findFirstFocusableControl(dialogWrapper.centerPanel), trackOptions.session)?.let(dialog.get()!!.focusedControlId::set)
    // When the host closes the dialog, its exit code becomes the guest's result
    lifetime.onTermination { ignoreOnReentrancy(dialogResultChangeFlag) { DialogConverterTryGetDialogModelClosure2x1(dialogWrapper, dialog).invoke() } }
    return dialog.get()!!
  }
}

internal class DialogConverterTryGetDialogModelDialogContentClosure1x1(private val centerPane: BeControl) : () -> BeControl {
  override fun invoke(): BeControl = centerPane
}

internal class DialogConverterTryGetDialogModelDialogContentClosure1x2(private val beErrorText: BeControl) : () -> BeControl {
  override fun invoke(): BeControl = beErrorText
}
