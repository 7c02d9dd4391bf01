// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.ui.laf

data class UIThemeLookAndFeelInfo(val id: String, val name: String, val isDark: Boolean)
