// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.documentation

import com.intellij.idea.ComponentFactory
import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

/** The client's documentation-target point: what documentation can be shown for at an offset of an editor the backend knows by id; one provider per project. */
interface FrontendDocumentationTargetProvider {
  fun documentationTargets(editorId: TextControlId, offset: Int): List<DocumentationTarget>

  companion object {
    private val providers = ConcurrentHashMap<Pair<Project, String>, FrontendDocumentationTargetProvider>()

    /** What the client's quick-doc request of [project] shows: the targets of every registered provider. */
    fun documentationTargets(project: Project, editorId: TextControlId, offset: Int): List<DocumentationTarget> =
      PluginDescriptor.extensions("com.intellij.frontendDocumentationTargetProvider").flatMap { e ->
        providers.computeIfAbsent(project to e.get("implementation")) {
          ComponentFactory.create(PluginDescriptor.loadClass(it.second), project) as FrontendDocumentationTargetProvider
        }.documentationTargets(editorId, offset)
      }
  }
}
