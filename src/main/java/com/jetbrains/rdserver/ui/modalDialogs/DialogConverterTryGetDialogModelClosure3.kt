/*
 * Turns a DialogResult set on the model side into closing the DialogWrapper with a matching exit
 * code. The close runs inside ignoreOnReentrancy, keyed on the converter's dialogResultChangeFlag.
 */
package com.jetbrains.rdserver.ui.modalDialogs

import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.ui.bedsl.extensions.ignoreOnReentrancy

internal class DialogConverterTryGetDialogModelClosure3(private val dialogConverter: DialogConverter, private val dialogWrapper: DialogWrapper) : (DialogResult) -> Unit {
    override fun invoke(result: DialogResult) {
        ignoreOnReentrancy(dialogConverter.dialogResultChangeFlag) {
            // Only OK closes the dialog with the OK code; every other result cancels it
            val exitCode: Int = when (result) {
                DialogResult.OK -> {
                    DialogWrapper.OK_EXIT_CODE
                }
                DialogResult.CANCEL -> {
                    DialogWrapper.CANCEL_EXIT_CODE
                }
                DialogResult.CLOSE -> {
                    DialogWrapper.CANCEL_EXIT_CODE
                }
                DialogResult.NONE -> {
                    DialogWrapper.CANCEL_EXIT_CODE
                }
            }
            // For example, CLOSE gives CANCEL_EXIT_CODE, so when the exit-code closure reads this
            // wrapper back it reports CANCEL, not CLOSE.
            dialogWrapper.close(exitCode)
        }
    }
}
