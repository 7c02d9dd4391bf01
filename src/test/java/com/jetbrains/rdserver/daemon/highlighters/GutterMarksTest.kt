/*
 * Builds a highlighter whose gutter icon has a draggable object, registers it with a
 * BackendMarkupModelContributor for a guest, and binds the contributor to a MarkupModelModel.
 * Drag-and-drop signals fired on the model's gutter marks then reach that draggable object by
 * marker id, and calls records each call in order.
 */
package com.jetbrains.rdserver.daemon.highlighters

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.intellij.openapi.editor.markup.CustomHighlighterRenderer
import com.intellij.openapi.editor.markup.GutterDraggableObject
import com.intellij.openapi.editor.markup.GutterIconRenderer
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.DndCopyArgs
import com.jetbrains.rd.ide.model.MarkupModelModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.vfs.BackendVirtualFileSystemHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Path

class GutterMarksTest {
  @Test
  fun `the markup model's registered extension copies a gutter mark a guest drops to the line and file it names, and removes one dragged off`() {
    val project = Main.start(Path.of(""))
    val guest = ClientSessionsManager.connect(project, ClientId("dragger")).appSession
    val calls = mutableListOf<String>()
    val breakpoint = object : GutterIconRenderer() {
      override val draggableObject = object : GutterDraggableObject {
        // Records the target file's name and line instead of copying anything, and reports
        // success.
        override fun copy(line: Int, file: VirtualFile?, actionId: Int) = true.also { calls += "copy ${file?.name}:$line" }
        override fun remove() { calls += "remove" }
      }
    }
    val highlighter = object : RangeHighlighterEx {
      override val startOffset = 0
      override val endOffset = 10
      override val customRenderer: CustomHighlighterRenderer? = null
      override val gutterIconRenderer = breakpoint
    }
    val target = object : VirtualFile() {
      override fun getName() = "app.js"
      override fun getPath() = "/src/app.js"
    }
    // This is the file model the guest would send. The contributor resolves it back to target, so
    // copy sees the name app.js.
    val fileId = BackendVirtualFileSystemHost.getInstance(guest).toModel(target)
    val contributor = BackendMarkupModelContributor(guest)
    // The returned marker id is how the guest names this highlighter in drag-and-drop signals.
    val markerId = contributor.addRangeMarker(highlighter)
    val markup = MarkupModelModel()
    // The contributor is bound after the marker is added, and the signals below are fired on the
    // bound model.
    contributor.bind(Lifetime.Eternal, markup)
    val model = markup.gutterMarks

    model.dndCopy.fire(DndCopyArgs(markerId, 12, fileId, 0))
    // An id that no marker has is ignored and adds nothing to calls.
    model.dndCopy.fire(DndCopyArgs(markerId + 100, 3, fileId, 0))
    model.dndRemove.fire(markerId)
    assertEquals(listOf("copy app.js:12", "remove"), calls)
  }
}
