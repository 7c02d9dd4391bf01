// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.codeVision

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName

/** A provider of code-vision entries; a click on one of its entries in an editor is handled by it. */
interface CodeVisionProvider {
  val id: String

  fun handleClick(editor: Editor, entryId: String)

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<CodeVisionProvider>("com.intellij.codeInsight.codeVisionProvider")
  }
}
