package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import java.util.concurrent.ConcurrentHashMap

/** The editors a client's session knows. */
class BackendEditorHost {
  /** Binds [editor] for the client: the id under which the client knows it. */
  fun bindEditor(editor: Editor): String = editor.getTextControlId(true)!!.also { editors[it] = editor }

  /**
   * Id to editor. It is filled only by bindEditor and nothing here removes an entry.
   */
  private val editors = ConcurrentHashMap<String, Editor>()

  /** The editor the client knows by [id], once bound. */
  fun getEditor(id: String): Editor? = editors[id]

  /**
   * Binding an editor that already has an id returns that id and rewrites the same entry.
   */
  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)!!
  }
}
