package com.jetbrains.liveEdit.update

import com.intellij.openapi.project.Project
import com.jetbrains.liveEdit.ApplicationInspectorImpl
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.css.StyleSheetAddedEventData
import org.jetbrains.wip.protocol.css.StyleSheetRemovedEventData
import org.jetbrains.wip.protocol.page.FrameNavigatedEventData

/** Keeps the cached stylesheet list of a page in step with the page's CSS and frame events. */
class CssEventHandler(private val inspector: ApplicationInspectorImpl, private val project: Project) {
  fun handle(vm: WipVm, event: Any?) {
    // The cache lock is held only for the lookup, and the list's own lock is held for the change.
    // Events for a VM without a cached entry are dropped.
    val stylesheets = synchronized(inspector.vmToStylesheetsCache) { inspector.vmToStylesheetsCache[vm] }?.stylesheets ?: return
    synchronized(stylesheets) {
      // Other event types are ignored. Only a main frame (no parent) clears the list, so subframe
      // navigations keep it.
      when (event) {
        is StyleSheetAddedEventData -> stylesheets.add(RemoteCssStyleSheet(event.header().styleSheetId(), event.header().sourceURL(), vm.commandProcessor, project))
        is StyleSheetRemovedEventData -> stylesheets.removeAll { it.id == event.styleSheetId() }
        // a navigated page reports its stylesheets anew
        is FrameNavigatedEventData -> if (event.frame().parentId() == null) stylesheets.clear()
      }
    }
  }
}
