// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.codeWithMe.auth

data class ConnectionToken(val value: String)
