// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.dnd

import java.awt.dnd.DragSourceDropEvent
import javax.swing.JComponent

/** What a drag starts from; told when a drag of [attachedObject] ends. */
interface DnDSource {
  fun dragDropEnd(event: DragSourceDropEvent, attachedObject: Any) {}
}
interface DnDTarget

/** Drag and drop between components; the stand-in has no window to drag in. */
class DnDManager {
  fun registerSource(source: DnDSource, component: JComponent) {}
  fun registerTarget(target: DnDTarget, component: JComponent) {}

  companion object {
    private val instance = DnDManager()
    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
