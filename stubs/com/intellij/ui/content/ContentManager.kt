// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.content

import com.intellij.openapi.util.Key
import javax.swing.Icon
import javax.swing.JComponent

/** One tab of a tool window. */
interface Content {
  val displayName: String?
  val component: JComponent
  fun <T> putUserData(key: Key<T>, value: T?)
  fun <T> getUserData(key: Key<T>): T?
  fun setIcon(icon: Icon?)
}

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
