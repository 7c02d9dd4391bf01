// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.diagnostic.telemetry.impl

/**
 * Only runs action and ignores name; the platform records a tracing span.
 */
inline fun <T> span(name: String, action: () -> T): T = action()
