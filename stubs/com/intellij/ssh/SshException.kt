// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh

open class SshException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
