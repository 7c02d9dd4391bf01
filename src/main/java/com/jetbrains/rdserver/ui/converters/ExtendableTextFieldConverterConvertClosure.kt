/*
 * Callback that refreshes the text box icons through ExtendableTextFieldConverter.updateIcons when
 * the observed value equals expectedValue.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.ui.components.fields.ExtendableTextField
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime

class ExtendableTextFieldConverterConvertClosure(
    private val beTextBox: BeTextBox,
    private val component: ExtendableTextField,
    private val lifetime: Lifetime
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // With timestamps tracked, a non-String value becomes null and never matches. Without
        // them, the value is cast directly to String?. A null value never triggers the refresh.
        if ((if (TrackOptions.actionTimestamps() == null) it as String? else if (it is String) it else null) == expectedValue) {
            ExtendableTextFieldConverter.updateIcons(beTextBox, component, lifetime)
        }
    }

    companion object {
        private const val expectedValue: String = ""
    }
}
