// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide

object IdeBundle {
  /**
   * Gives the key itself, params unused; the platform looks up the text.
   */
  @JvmStatic fun message(key: String, vararg params: Any?): String = key
}
