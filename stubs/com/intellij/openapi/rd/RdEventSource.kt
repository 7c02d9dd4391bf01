// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.rd

/** Where a change of a protocol value came from. */
enum class RdEventSource { Local, Remote }
