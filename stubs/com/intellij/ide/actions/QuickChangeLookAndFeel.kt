// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.actions

import com.intellij.ide.ui.LafManager
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo

object QuickChangeLookAndFeel {
  @JvmStatic
  fun switchLafAndUpdateUI(manager: LafManager, laf: UIThemeLookAndFeelInfo, async: Boolean, force: Boolean, lockEditorScheme: Boolean) {
    // Only sets the theme; the other flags are ignored.
    manager.currentUIThemeLookAndFeel = laf
  }
}
