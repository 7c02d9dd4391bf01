/*
 * The bundle loads on the first message call. Without arguments the pattern is returned as stored,
 * so MessageFormat quoting such as doubled apostrophes applies only when arguments are passed.
 */
package com.jetbrains.rd.platform.codeWithMe

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The area's messages, from messages/CodeWithMePlatformBundle.properties; a missing key reads as itself. */
object CodeWithMePlatformBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.CodeWithMePlatformBundle") }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = try { bundle.getString(key) } catch (e: MissingResourceException) { return key }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
