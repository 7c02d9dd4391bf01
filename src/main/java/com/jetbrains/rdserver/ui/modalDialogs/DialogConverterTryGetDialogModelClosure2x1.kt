/*
 * Copies a closed DialogWrapper's exit code into the result of the BeDialog held in the shared
 * AtomicReference, the reverse of the mapping in the result-to-close closure. The reference must
 * already hold a dialog.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rdserver.ui.dialogs.HostDialogsRegistry
import java.util.concurrent.atomic.AtomicReference

internal class DialogConverterTryGetDialogModelClosure2x1(private val dialogWrapper: DialogWrapper, private val dialog: AtomicReference<BeDialog?>) : () -> Unit {
    override fun invoke() {
        HostDialogsRegistry.LOG.debug("" + dialogWrapper.exitCode)
        // Exit codes other than OK, CANCEL and 2 leave the result as it was, and an empty
        // reference makes the !! throw.
        when (dialogWrapper.exitCode) {
            DialogWrapper.OK_EXIT_CODE -> {
                dialog.get()!!.result.set(DialogResult.OK)
            }
            DialogWrapper.CANCEL_EXIT_CODE -> {
                dialog.get()!!.result.set(DialogResult.CANCEL)
            }
            2 -> {
                dialog.get()!!.result.set(DialogResult.CLOSE)
            }
            else -> {
            }
        }
    }
}
