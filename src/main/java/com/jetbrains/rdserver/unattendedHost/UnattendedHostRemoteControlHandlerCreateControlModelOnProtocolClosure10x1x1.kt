/*
 * Switches the IDE to the captured theme when invoked by passing it, with the LafManager instance,
 * to QuickChangeLookAndFeel's switch-and-update routine.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.actions.QuickChangeLookAndFeel
import com.intellij.ide.ui.LafManager
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo

internal class UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure10x1x1(private val currentLaf: UIThemeLookAndFeelInfo) : () -> Unit {
  override fun invoke() {
    QuickChangeLookAndFeel.switchLafAndUpdateUI(LafManager.getInstance(), currentLaf, false, false, true)
  }
}
