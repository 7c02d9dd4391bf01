// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import javax.swing.JPanel

/** A separator with a title. */
open class TitledSeparator : JPanel() {
  var text: String? = null
}
