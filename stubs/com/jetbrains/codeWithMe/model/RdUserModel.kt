// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

/** A participant of the session as the protocol carries it. */
data class RdUserModel(val clientIdValue: String, val name: String, val colorIndex: Int = 0)

/** A caret of a participant: where it is and whether it is this side's own. */
data class RemoteCaretData(val clientId: String, val offset: Int, val selectionStart: Int = offset, val selectionEnd: Int = offset, val isLocal: Boolean = false)
