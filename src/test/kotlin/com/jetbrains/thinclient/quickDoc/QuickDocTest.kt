package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.platform.backend.documentation.DocumentationResult
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class QuickDocTest {
  private fun html(result: DocumentationResult?) = runBlocking { ((result as DocumentationResult.AsyncDocumentation).supplier())?.html }

  @Test
  fun `TC-12 quick documentation comes from the backend's session, links open the linked info, and a newer request ends the older`() {
    val project = ProjectImpl(Path.of(""))
    val session = QuickDocSession(QuickDocElementInfo("Main.kt", null, "<b>main</b>"))
    session.fetchInfoByLink.set { _, url -> RdTask.fromResult(QuickDocElementInfo(url, null, "<i>$url</i>")) }
    val requests = mutableListOf<Int>()
    project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.set { _, request ->
      requests += request.offset
      RdTask.fromResult(session)
    }
    val provider = project.getService(ThinClientEditorDocumentationTargetProvider::class.java)
    val target = provider.documentationTargets(TextControlId("editor"), 12).single()
    assertEquals("<b>main</b>", html(target.computeDocumentation()))
    assertEquals("Main.kt", target.computePresentation().locationText)

    val linked = runBlocking { target.resolveLink("psi_element://x") }!!.target
    assertEquals("<i>psi_element://x</i>", html(linked.computeDocumentation()))
    assertEquals(listOf(12), requests)

    val older = provider.documentationTargets(TextControlId("editor"), 1).single()
    assertTrue(older.lifetime.isAlive)
    provider.documentationTargets(TextControlId("editor"), 2).single().lifetime
    assertFalse(older.lifetime.isAlive)
    assertNull(html(older.computeDocumentation()))
  }
}
