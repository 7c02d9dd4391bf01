package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor

/** The editors a client's session knows. */
class BackendEditorHost {
  /** Binds [editor] for the client: the id under which the client knows it. */
  fun bindEditor(editor: Editor): String = editor.getTextControlId(true)!!

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)!!
  }
}
