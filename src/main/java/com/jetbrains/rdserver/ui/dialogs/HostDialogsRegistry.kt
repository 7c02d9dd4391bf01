/*
 * Keeps the dialogs shown to one session's guest in a reactive list. show registers a dialog with
 * the UI log manager, adds it, and watches the list under a lifetime nested in the caller's; close
 * removes it. Two small function classes each hand back one captured control.
 */
package com.jetbrains.rdserver.ui.dialogs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.rd.ui.bindable.UILogManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.adviseUntil
import java.util.concurrent.CompletableFuture

/** The dialogs a guest is shown; a dialog ends when it leaves the list. */
class HostDialogsRegistry(private val session: ClientAppSession) {
  val dialogs = ViewableList<BeDialog>()

  /** Shows [dialog] to the guest; the future completes when the dialog is removed. */
  fun show(dialog: BeDialog, lifetime: Lifetime): CompletableFuture<Any?> {
    val actionCallback = CompletableFuture<Any?>()
    // A child of the caller's lifetime, so the log registration and the list handler end no later
    // than the caller's lifetime.
    val dialogLifetime = lifetime.createNested()
    LOG.debug("showing a dialog to ${session.clientId.value}")
    UILogManager.getInstance().registerHolder(dialog, dialogLifetime)
    dialogs.add(dialog)
    dialogs.adviseUntil(dialogLifetime, HostDialogsRegistryShowClosure(dialog, dialogLifetime, actionCallback))
    return actionCallback
  }

  /**
   * Removing a dialog that is not in the list changes nothing.
   */
  fun close(dialog: BeDialog) {
    dialogs.remove(dialog)
  }

  companion object {
    @JvmField
    val LOG: Logger = Logger.getInstance(HostDialogsRegistry::class.java)

    /**
     * Throws if the session has no such service, because the lookup result is forced non-null.
     */
    @JvmStatic
    fun getInstance(session: ClientAppSession): HostDialogsRegistry = session.getService(HostDialogsRegistry::class.java)!!
  }
}

internal class MemberChooserModalActionExecuteDialogContentClosure1x1(private val centerPane: BeControl) : () -> BeControl {
  override fun invoke(): BeControl = centerPane
}

internal class MemberChooserModalActionExecuteDialogContentClosure1x2(private val beErrorText: BeControl) : () -> BeControl {
  override fun invoke(): BeControl = beErrorText
}
