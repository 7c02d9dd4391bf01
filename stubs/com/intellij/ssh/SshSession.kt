// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ssh

class SshSession(val host: String)
