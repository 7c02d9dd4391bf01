// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.impl

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener

/** Hides a tool window when its last content goes. */
object ContentManagerWatcher {
  @JvmStatic
  fun watchContentManager(toolWindow: ToolWindow, contentManager: ContentManager) {
    contentManager.addContentManagerListener(object : ContentManagerListener {
      override fun contentRemoved(content: Content) {
        if (contentManager.contents.isEmpty()) toolWindow.hide(null)
      }
    })
  }
}
