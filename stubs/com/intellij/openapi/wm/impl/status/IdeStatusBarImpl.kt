// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.impl.status

import com.intellij.openapi.Disposable
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.wm.StatusBar
import com.intellij.openapi.wm.StatusBarListener
import com.intellij.openapi.wm.StatusBarWidget
import javax.swing.JComponent

/** The frame's status bar: here it has no widgets; it keeps who tells it the current file. */
open class IdeStatusBarImpl : StatusBar {
  var editorProvider: (() -> VirtualFile?)? = null
    private set

  override val allWidgets: Collection<StatusBarWidget>? get() = emptyList()
  override fun getWidget(id: String): StatusBarWidget? = null
  override fun getWidgetAnchor(id: String): String? = null
  open fun getWidgetComponent(id: String): JComponent? = null
  /**
   * The listener is dropped and never called; the platform's bar keeps it until the disposable
   * goes.
   */
  override fun addListener(listener: StatusBarListener, parentDisposable: Disposable) {}

  fun setEditorProvider(provider: (() -> VirtualFile?)?) {
    editorProvider = provider
  }
}
