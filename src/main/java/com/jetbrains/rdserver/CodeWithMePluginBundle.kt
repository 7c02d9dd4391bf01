/*
 * Looks up backend texts by key in the CodeWithMePluginBundle resource bundle and fills their
 * placeholders with MessageFormat.
 */
package com.jetbrains.rdserver

import java.text.MessageFormat
import java.util.ResourceBundle

/** The texts of the backend services. */
object CodeWithMePluginBundle {
  /**
   * Loaded on the first message call, not at startup.
   */
  private val bundle by lazy { ResourceBundle.getBundle("messages.CodeWithMePluginBundle") }

  @JvmStatic
  fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
