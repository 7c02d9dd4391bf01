/*
 * Releases an editor through the editor factory on the UI thread when invoked, unless it is
 * already disposed.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.util.ui.UIUtil

@Suppress("FunctionName")
internal class ReleaseEditorTask(private val editor: EditorEx) : Function0<Unit> {
  override fun invoke() {
    UIUtil.invokeLaterIfNeeded {
      // The check runs inside the deferred block, because the editor may be disposed before that
      // block executes.
      if (!editor.isDisposed)
        EditorFactory.getInstance().releaseEditor(editor)
    }
  }
}
