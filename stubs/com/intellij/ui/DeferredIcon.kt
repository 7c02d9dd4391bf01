// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui
import javax.swing.Icon
/** An icon computed later; until then its base icon shows. */
interface DeferredIcon : Icon {
  val baseIcon: Icon
}
