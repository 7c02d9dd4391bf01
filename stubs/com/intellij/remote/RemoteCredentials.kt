// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote

interface RemoteCredentials {
  val host: String
  val literalPort: String
}

class RemoteSdkException(message: String?, cause: Throwable?) : Exception(message, cause)
