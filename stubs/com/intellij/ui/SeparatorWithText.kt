// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import javax.swing.JComponent

/** A horizontal line with a caption. */
open class SeparatorWithText : JComponent() {
  var caption: String? = null
}
