package com.jetbrains.rdserver.status

import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.wm.StatusBar
import com.intellij.openapi.wm.StatusBarListener
import com.intellij.openapi.wm.StatusBarWidget
import com.intellij.openapi.wm.impl.status.IdeStatusBarImpl

/** The status bar's widgets describe the guest's selected file. */
internal class BackendStatusBarHostClosure1x1(private val fileEditorManager: ClientFileEditorManager) : () -> VirtualFile? {
  /**
   * This is null when the client has no file selected.
   */
  override fun invoke(): VirtualFile? = fileEditorManager.getSelectedFile()
}

/** When the host ends, the status bar goes back to its own file. */
internal class BackendStatusBarHostClosure1x2(private val statusBar: IdeStatusBarImpl) : () -> Unit {
  /**
   * Setting the provider to null removes the guest's file provider.
   */
  override fun invoke() = statusBar.setEditorProvider(null)
}

/** Keeps the guest's status-bar model in step with the widgets: added, updated, removed. */
internal class BackendStatusBarHostListenerClosure1x1(private val host: BackendStatusBarHost, private val statusBar: StatusBar) : StatusBarListener {
  override fun widgetAdded(widget: StatusBarWidget, anchor: String?) {
    // A widget with no component, or no protocol form, is never sent.
    val component = host.getWidgetComponent(widget, statusBar) ?: return
    val widgetModel = host.toProtocol(widget, anchor.orEmpty(), component) ?: return
    // Keyed by widget id, so re-adding an id replaces its entry.
    host.statusBarModel.id2Widgets[widget.ID()] = widgetModel
  }

  override fun widgetUpdated(id: String) {
    // Updates for widgets no longer in the status bar are ignored.
    host.updateWidget(id, statusBar.getWidget(id) ?: return)
  }

  override fun widgetRemoved(id: String) {
    // Removing an unknown id changes nothing.
    host.statusBarModel.id2Widgets.remove(id)
  }
}
