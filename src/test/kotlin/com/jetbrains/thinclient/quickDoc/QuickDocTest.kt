/*
 * Tests quick documentation for a guest. Binding a backend editor gives a text control id. The
 * frontend provider is then asked for targets at that id and an offset, and their HTML comes from
 * WordDocumentation. A newer request for the same editor is expected to end the older target's
 * lifetime, and the older target then computes no HTML.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.ex.DocumentEx
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdclient.documentation.FrontendDocumentationTargetProvider
import com.jetbrains.rdserver.editors.BackendEditorHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class QuickDocTest {
  /** Documents the word at an offset of a backend editor (registered by the tests' descriptor). */
  class WordDocumentation : DocumentationTargetProvider {
    override fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget> {
      // Picks the first word whose range holds the offset. In "fun main() = render(view)" offset
      // 15 lies in "render" (13..18), and an offset outside every word gives no targets.
      val word = Regex("\\w+").findAll(editor.document.text).firstOrNull { offset in it.range }?.value ?: return emptyList()
      return listOf(object : DocumentationTarget { override fun computeDocumentationHint() = "<b>$word</b>" })
    }
  }

  /**
   * Runs the async result's supplier; a null from the supplier gives null HTML, and any other
   * result kind makes the cast throw.
   */
  private fun html(result: DocumentationResult?) = runBlocking { ((result as DocumentationResult.AsyncDocumentation).supplier())?.html }

  @Test
  fun `TC-12 a guest's quick documentation is the backend's, and a newer request ends the older`() {
    val project = Main.start(Path.of(""))
    val session = SessionCommand.start(project)
    try {
      val editor = EditorFactory.getInstance().createEditor(DocumentEx("fun main() = render(view)"))
      val id = TextControlId(BackendEditorHost.getInstance(session.backend).bindEditor(editor))
      val target = FrontendDocumentationTargetProvider.documentationTargets(project, id, 15).single()
      assertEquals("<b>render</b>", html(target.computeDocumentation()))
      val older = FrontendDocumentationTargetProvider.documentationTargets(project, id, 1).single() as ThinClientDocumentationTarget
      assertTrue(older.lifetime.isAlive)
      FrontendDocumentationTargetProvider.documentationTargets(project, id, 2).single().let { (it as ThinClientDocumentationTarget).lifetime }
      assertNull(html(older.computeDocumentation()))
    }
    finally {
      session.lifetime.terminate()
    }
  }
}
