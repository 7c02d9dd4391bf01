// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh

open class SshException(message: String?, cause: Throwable? = null) : Exception(message, cause)
