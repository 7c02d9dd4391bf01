/*
 * Looks up the launcher's localized messages; a missing key comes back as the key itself, and
 * parameters fill MessageFormat placeholders such as {0}.
 */
package com.jetbrains.gateway

import java.text.MessageFormat
import java.util.ResourceBundle

/** The launcher's messages, from messages/GatewayBundle.properties. */
object GatewayBundle {
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle("messages.GatewayBundle") }

  @JvmStatic
  fun message(key: String, vararg params: Any?): String =
    if (bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else key
}
