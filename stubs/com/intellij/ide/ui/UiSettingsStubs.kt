// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic
import java.awt.RenderingHints

enum class AntialiasingType {
  GREYSCALE;

  companion object {
    /**
     * Ignores inEditor and the user's setting, always answering ON; the platform returns the
     * chosen antialiasing type's hint.
     */
    @JvmStatic fun getKeyForCurrentScope(inEditor: Boolean): Any = RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  }
}

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: Any?)

  companion object {
    @JvmField val TOPIC: Topic<LafManagerListener> = Topic.create("LafManagerListener", LafManagerListener::class.java)
  }
}

class UISettings {
  companion object {
    @JvmStatic val editorFractionalMetricsHint: Any get() = RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
