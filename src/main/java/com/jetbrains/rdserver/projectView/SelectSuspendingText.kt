/*
 * Stateless function object that returns the same fixed string on every call.
 */
package com.jetbrains.rdserver.projectView

internal object SelectSuspendingText : Function0<String> {
    override operator fun invoke(): String = ""
}
