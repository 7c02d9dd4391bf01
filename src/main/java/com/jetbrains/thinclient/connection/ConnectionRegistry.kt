package com.jetbrains.thinclient.connection

import java.net.URI
import java.util.concurrent.ConcurrentHashMap

/** Holds the session's auth token from the command line; nothing here asks for it yet. */
class TokenResultCallback(val token: String)

/** The auth callbacks by link (without its fragment) and the links joined in this client. */
object ConnectionRegistry {
  private val callbacks = ConcurrentHashMap<String, TokenResultCallback>()
  private val joined = ConcurrentHashMap.newKeySet<String>()

  fun register(key: String, callback: TokenResultCallback) {
    callbacks[key] = callback
  }

  /**
   * Returns false when the link was joined already.
   */
  internal fun connected(link: URI) = joined.add(link.key())

  internal fun isConnected(link: URI) = link.key() in joined

  private fun URI.key() = URI(scheme, userInfo, host, port, path, query, null).toString().trimEnd('/')
}

/** The join link of this session, kept for a restart. */
object SessionSettings {
  /**
   * Null until store is called.
   */
  @Volatile var storedUrl: String? = null
    private set
  /**
   * Stays null until apply, which copies storedUrl as it is then; a later store does not change
   * it.
   */
  @Volatile var appliedUrl: String? = null
    private set

  fun store(url: String) {
    storedUrl = url
  }

  fun apply() {
    appliedUrl = storedUrl
  }
}
