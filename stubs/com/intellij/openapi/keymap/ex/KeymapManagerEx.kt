// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.keymap.ex

import com.intellij.openapi.options.SchemeManager

/** The keymaps, kept by a scheme manager. */
open class KeymapManagerEx {
  private val schemeManager = SchemeManager<Any>()

  fun getSchemeManager(): SchemeManager<Any> = schemeManager

  companion object {
    private val instance = KeymapManagerEx()
    @JvmStatic fun getInstanceEx(): KeymapManagerEx = instance
  }
}
