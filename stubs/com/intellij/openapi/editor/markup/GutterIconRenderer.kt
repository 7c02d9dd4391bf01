// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.markup

import com.intellij.openapi.vfs.VirtualFile

/** A gutter icon; a draggable one can be moved or copied to another line. */
abstract class GutterIconRenderer {
  open val draggableObject: GutterDraggableObject? get() = null
}

interface GutterDraggableObject {
  fun copy(line: Int, file: VirtualFile?, actionId: Int): Boolean

  fun remove()
}
