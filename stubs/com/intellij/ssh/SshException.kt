// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ssh

open class SshException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
