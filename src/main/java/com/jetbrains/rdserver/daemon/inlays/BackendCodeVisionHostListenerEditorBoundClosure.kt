/*
 * Click callback that forwards each ClickInfo, with the captured editor, to the session's
 * BackendCodeVisionHost.
 */
package com.jetbrains.rdserver.daemon.inlays

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.ClickInfo

internal class BackendCodeVisionHostListenerEditorBoundClosure(private val projectSession: ClientProjectSession, private val editor: Editor) : (ClickInfo) -> Unit {
  override fun invoke(it: ClickInfo) {
    // The host is looked up anew on each click rather than held by the closure.
    BackendCodeVisionHost.getInstance(projectSession).handleClick(it, editor)
  }
}
