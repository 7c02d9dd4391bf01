// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}

class FontPreferences {
  val fontFamily: String get() = "Monospaced"
  val regularSubFamily: String? get() = null
  val boldSubFamily: String? get() = null
  /**
   * This stub ignores fontFamily and always gives 13, whereas the platform returns the size set
   * for that family.
   */
  fun getSize2D(fontFamily: String): Float = 13f
}

class EditorColorsScheme {
  val fontPreferences = FontPreferences()
}

class EditorColorsManager {
  val globalScheme = EditorColorsScheme()

  companion object {
    @JvmField val TOPIC: Topic<EditorColorsListener> = Topic.create("EditorColorsListener", EditorColorsListener::class.java)
    private val instance = EditorColorsManager()
    @JvmStatic fun getInstance(): EditorColorsManager = instance
  }
}
