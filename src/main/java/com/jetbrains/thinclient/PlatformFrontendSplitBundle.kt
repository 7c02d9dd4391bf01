package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.ResourceBundle

/** The split frontend's messages, from messages/PlatformFrontendSplitBundle.properties; a missing key reads as itself. */
object PlatformFrontendSplitBundle {
  /**
   * Loaded on the first message; a missing bundle file throws MissingResourceException on that
   * first call rather than at startup.
   */
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.PlatformFrontendSplitBundle") }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    if (bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else key
}
