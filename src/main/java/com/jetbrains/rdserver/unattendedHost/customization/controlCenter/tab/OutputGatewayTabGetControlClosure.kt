/*
 * Builds a read-only text control that shows a tab's logs and keeps it current. Each call creates
 * the control and fills it with the logs as they are now. It then starts a background loop, bound
 * to the given lifetime, that rereads the logs and passes each new value to the UI thread.
 */
package com.jetbrains.rdserver.unattendedHost.customization.controlCenter.tab

import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchLongBackground
import com.intellij.openapi.rd.util.launchOnUi
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTextBoxSettings
import com.jetbrains.ide.model.uiautomation.BeTextControl
import com.jetbrains.ide.model.uiautomation.BeTextControlWithLanguage
import com.jetbrains.rd.ide.model.RdLanguage
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.delay

class OutputGatewayTabGetControlClosure(
    private val project: Project,
    private val tab: OutputGatewayTab,
    private val lifetime: Lifetime,
) : () -> BeControl {
    companion object {
        private val languageName = ""
    }

    override fun invoke(): BeControl {
        val textBox = BeTextControl(BeTextBoxSettings()).apply {
            settings.readonly.set(true)
        }
        val text = BeTextControlWithLanguage(project.getRdProjectId(), textBox, RdLanguage(languageName), null, false)
        text.textControl.text.set(tab.logs)
        // Refresh the shown logs every two seconds for the lifetime of the control
        lifetime.launchLongBackground {
            while (true) {
                delay(2000)
                // The logs are read off the UI thread and captured first, so the UI step only has
                // to set the text.
                val logs = tab.logs
                // Text is set on the UI thread. The join waits for each update to finish before
                // the next delay, so updates never pile up.
                lifetime.launchOnUi {
                    text.textControl.text.set(logs)
                }.join()
            }
        }
        return text
    }
}
