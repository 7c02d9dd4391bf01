// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui
import com.intellij.ui.icons.BaseIcon
open class EmptyIcon(width: Int, height: Int) : BaseIcon(width, height) {
  companion object {
    @JvmStatic fun create(size: Int): EmptyIcon = EmptyIcon(size, size)
  }
}
