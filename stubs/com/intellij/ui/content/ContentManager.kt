// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.content

import com.intellij.openapi.util.Key
import javax.swing.Icon
import javax.swing.JComponent

interface ContentManagerListener {
  fun contentAdded(content: Content) {}
  fun contentRemoved(content: Content) {}
  fun selectionChanged(content: Content) {}
}

/** The tabs of a tool window. */
interface ContentManager {
  val component: JComponent
  val contents: List<Content>
  fun addContent(content: Content)
  fun removeContent(content: Content): Boolean
  fun getSelectedContent(): Content?
  fun setSelectedContent(content: Content)
  fun addContentManagerListener(listener: ContentManagerListener)
}
