// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import java.awt.Component
import javax.swing.SwingUtilities

object ComponentUtil {
  @JvmStatic fun <T> getParentOfType(type: Class<out T>, component: Component?): T? =
    type.cast(SwingUtilities.getAncestorOfClass(type, component))
}
