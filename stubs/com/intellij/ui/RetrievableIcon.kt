// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui
import javax.swing.Icon
/** An icon that stands for another one. */
interface RetrievableIcon : Icon {
  fun retrieveIcon(): Icon
}
