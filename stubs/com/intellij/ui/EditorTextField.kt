// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

open class EditorTextField : javax.swing.JPanel()
