package com.jetbrains.rdserver.ui.dialogs

import com.intellij.ide.util.MemberChooser
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.modalDialogs.DialogConverter

/** A member chooser shown to a guest: its members above its error row, answered as other dialogs are. */
class MemberChooserModalAction {
  /**
   * This is the same conversion other dialogs use; only the closure that lays out the two controls
   * differs.
   */
  fun execute(chooser: MemberChooser<*>, trackOptions: TrackOptions, lifetime: Lifetime): BeDialog =
    DialogConverter().tryGetDialogModel(chooser, trackOptions, lifetime, ::MemberChooserModalActionExecuteDialogContentClosure)
}
