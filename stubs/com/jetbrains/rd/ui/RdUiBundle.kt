// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ui

import java.util.MissingResourceException
import java.util.ResourceBundle

/** The protocol UI's messages, from messages/RdUiBundle.properties; a missing key reads as itself. */
object RdUiBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.RdUiBundle") }

  @JvmStatic
  fun message(key: String): String = try { bundle.getString(key) } catch (e: MissingResourceException) { key }
}
