package com.jetbrains.rdserver.projectView

private object SelectSuspendingText : Function0<String> {
    override operator fun invoke(): String = ""
}
