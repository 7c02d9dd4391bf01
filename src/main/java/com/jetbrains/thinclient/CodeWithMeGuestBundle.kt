package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.ResourceBundle

/** The thin client's messages, from messages/CodeWithMeGuestBundle.properties; a missing key reads as itself. */
object CodeWithMeGuestBundle {
  /**
   * Loaded on the first message, not at class load; a missing bundle file throws
   * MissingResourceException on that first call.
   */
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeGuestBundle") }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    if (bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else key
}
