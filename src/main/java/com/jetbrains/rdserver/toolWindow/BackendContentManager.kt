/*
 * Keeps a guest tool window's tabs in a list and shows only the selected tab's component in a
 * single BorderLayout panel. The first tab added becomes selected. Removing the selected tab
 * selects the first remaining one, or empties the panel if none is left. Each change is reported
 * to the registered listeners.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** The tabs of a guest's tool window; the selected one is shown. */
class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()
  /**
   * Copy-on-write lists let readers and listener loops iterate while tabs are being added or
   * removed.
   */
  private val _contents = CopyOnWriteArrayList<Content>()
  private var selected: Content? = null

  override val component: JComponent = JPanel(BorderLayout())
  override val contents: List<Content> get() = _contents

  override fun addContent(content: Content) {
    _contents += content
    listeners.forEach { it.contentAdded(content) }
    // A tab is selected on add only when nothing is selected. For example, adding A and then B
    // leaves A shown.
    if (selected == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content): Boolean {
    if (!_contents.remove(content)) return false
    if (selected == content) {
      val next = _contents.firstOrNull()
      // Example: with tabs A, B and C and B selected, removing B selects A, the first tab left.
      if (next != null) setSelectedContent(next) else { selected = null; component.removeAll() }
    }
    // Listeners hear of the removal after the new selection, so they get selectionChanged first.
    listeners.forEach { it.contentRemoved(content) }
    return true
  }

  override fun getSelectedContent(): Content? = selected

  override fun setSelectedContent(content: Content) {
    selected = content
    component.removeAll()
    component.add(content.component)
    listeners.forEach { it.selectionChanged(content) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) { listeners += listener }

  /**
   * dispose clears tabs and listeners but leaves the panel and the selection as they are.
   */
  override fun dispose() {
    _contents.clear()
    listeners.clear()
  }
}
