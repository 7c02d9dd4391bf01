// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("UriFragments")
package com.intellij.util

import java.net.URI
import java.net.URLDecoder

/** The fragment's key=value pairs, separated by '&'. */
@JvmName("parseFragmentParameters")
fun URI.getFragmentParameters(): Map<String, String> =
  (rawFragment ?: "").split('&').filter { it.isNotEmpty() }.associate {
    val (key, value) = if ('=' in it) it.substringBefore('=') to it.substringAfter('=') else it to ""
    URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
  }

val URI.fragmentParameters: Map<String, String> get() = getFragmentParameters()

fun URI.withFragment(fragment: String?): URI = URI(scheme, userInfo, host, port, path, query, fragment)
