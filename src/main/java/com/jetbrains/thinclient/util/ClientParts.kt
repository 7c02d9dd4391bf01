package com.jetbrains.thinclient.util

import com.intellij.openapi.diagnostic.Logger

/** Makes the client's part of what the backend sent; a part whose class fails to load is logged by [owner] as [what] and skipped. */
internal inline fun makeClientPart(owner: Class<*>, what: () -> String, make: () -> Unit) {
  try {
    make()
  }
  catch (e: LinkageError) {
    // Only LinkageError is caught, so any other failure still propagates; what is evaluated only
    // here.
    Logger.getInstance(owner).warn("${what()}: $e${e.cause?.let { ", caused by $it" } ?: ""}")
  }
}
