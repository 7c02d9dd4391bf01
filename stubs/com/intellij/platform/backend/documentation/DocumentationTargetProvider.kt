// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.backend.documentation

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName

/** The host's documentation-target point: what documentation can be shown for at an offset of an editor. */
interface DocumentationTargetProvider {
  fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget>

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<DocumentationTargetProvider>("com.intellij.documentationTargetProvider")

    fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget> = EP_NAME.extensionList.flatMap { it.documentationTargets(editor, offset) }
  }
}
