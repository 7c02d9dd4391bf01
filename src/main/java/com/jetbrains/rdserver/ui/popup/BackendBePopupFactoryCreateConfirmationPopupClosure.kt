/*
 * Runs onYes if the item equals yesText, else onNo, even for a null item; null runnables are
 * skipped.
 */
package com.jetbrains.rdserver.ui.popup

internal class BackendBePopupFactoryCreateConfirmationPopupClosure(
  private val yesText: String,
  private val onYes: Runnable?,
  private val onNo: Runnable?
) : (String?) -> Unit {
  override fun invoke(item: String?) {
    (if (item == yesText) onYes else onNo)?.run()
  }
}
