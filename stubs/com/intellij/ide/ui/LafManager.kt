// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.ui

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo

open class LafManager {
  var currentUIThemeLookAndFeel: UIThemeLookAndFeelInfo? = null

  companion object {
    private val instance = LafManager()
    @JvmStatic fun getInstance(): LafManager = instance
  }
}
