// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  /**
   * Subfamilies are ignored here.
   */
  @JvmStatic fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(size)
}
