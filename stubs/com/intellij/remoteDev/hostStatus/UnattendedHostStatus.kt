// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remoteDev.hostStatus

/** What an IDE backend on a host reports: its product and version, and the join link of its session. */
data class UnattendedHostStatus(val productCode: String, val productVersion: String, val joinLink: String?)
