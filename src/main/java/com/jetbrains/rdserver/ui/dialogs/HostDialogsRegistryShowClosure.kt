/*
 * Reacts to events from a reactive list of dialogs. When the event removes this exact dialog, it
 * ends the dialog's lifetime, completes the callback with null and returns true. Any other event
 * returns false.
 */
package com.jetbrains.rdserver.ui.dialogs

import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IViewableList

import java.util.concurrent.CompletableFuture

// Wrapper class for handling dialog removal from the list
internal class HostDialogsRegistryShowClosure(
  private val dialog: BeDialog,
  private val lifetime: LifetimeDefinition,
  private val actionCallback: CompletableFuture<Any?>
) : (IViewableList.Event<BeDialog>) -> Boolean {
  override fun invoke(it: IViewableList.Event<BeDialog>): Boolean {
    return if (it is IViewableList.Event.Remove<BeDialog> && it.oldValue == dialog) {
      // The lifetime ends before the future completes, so anything waiting on the callback sees
      // the dialog's lifetime already ended.
      lifetime.terminate()
      actionCallback.complete(null)
      true
    } else false
  }
}
