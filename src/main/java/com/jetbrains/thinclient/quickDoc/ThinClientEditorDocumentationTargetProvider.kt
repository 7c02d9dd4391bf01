package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rdclient.documentation.FrontendDocumentationTargetProvider

/** Quick documentation at an offset of an editor, from the backend; a new request ends the previous one's session. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) : FrontendDocumentationTargetProvider {
  /**
   * Each next() ends the previous request's lifetime; all of them end with the project's lifetime.
   */
  private val sessions = SequentialLifetimes(project.lifetime)

  fun getNextLifetime(): Lifetime = sessions.next()

  /**
   * One target per request, each tied to this provider.
   */
  override fun documentationTargets(editorId: TextControlId, offset: Int): List<ThinClientDocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))
}
