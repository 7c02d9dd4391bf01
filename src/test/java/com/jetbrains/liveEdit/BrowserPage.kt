package com.jetbrains.liveEdit

import com.intellij.idea.Main
import com.intellij.javascript.debugger.JSCachingFileFinder
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XDebuggerManager
import com.jetbrains.debugger.wip.BrowserChromeDebugProcess
import com.jetbrains.debugger.wip.ChromeLocalVmConnection
import org.jetbrains.debugger.Script
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.css.CSSStyleSheetHeader
import org.jetbrains.wip.protocol.dom.NodeValue
import java.nio.file.Files
import java.nio.file.Path

/** A project folder with a page, its stylesheet and script, debugged on the stand-in browser. */
class BrowserPage(options: LiveEditOptions.() -> Unit = {}) {
  val dir: Path = Files.createTempDirectory("liveedit")
  val vm = WipVm("http://localhost/index.html")
  val project: Project
  val session: XDebugSession
  val process: BrowserChromeDebugProcess

  init {
    Files.writeString(dir.resolve("index.html"), "<html><head><link rel=\"stylesheet\" href=\"style.css\"><script src=\"app.js\"></script></head><body>Demo</body></html>")
    Files.writeString(dir.resolve("style.css"), "body { color: red; }")
    Files.writeString(dir.resolve("app.js"), "console.log(1);")
    project = Main.start(dir)
    val defaults = LiveEditOptions()
    LiveEditOptions.getInstance().loadState(defaults)
    LiveEditOptions.getInstance().options()
    vm.scripts.add(Script("http://localhost/app.js"))
    vm.styleSheets.add(CSSStyleSheetHeader("style-0", "http://localhost/style.css"))
    vm.document = NodeValue(1, 9, "#document", null, null, listOf(
      NodeValue(2, 1, "HTML", null, listOf(), listOf(
        NodeValue(3, 1, "HEAD", null, listOf(), listOf()),
        NodeValue(4, 1, "BODY", null, listOf(), listOf(NodeValue(5, 3, "#text", "Demo", null, null))))))).setDocumentURL(vm.currentUrl)
    session = XDebugSession(project, "index.html")
    process = BrowserChromeDebugProcess(session, ChromeLocalVmConnection(vm), JSCachingFileFinder())
    XDebuggerManager.getInstance(project).startSession(session)
  }

  fun file(name: String): VirtualFile = LocalFileSystem.getInstance().findFileByPath(dir.resolve(name).toString())!!

  /** The person saves a new text of the file. */
  fun change(name: String, text: String) {
    Files.writeString(dir.resolve(name), text)
    ApplicationManager.getApplication().messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES).after(listOf(VFileContentChangeEvent(this, file(name))))
  }

  /** Waits until the browser received a command starting with [prefix]; false after [millis]. */
  fun awaitReceived(prefix: String, millis: Long = 5000): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
      if (received().any { it.startsWith(prefix) }) return true
      Thread.sleep(20)
    }
    return false
  }

  fun received(): List<String> = vm.commandProcessor.received.toList()

  fun stop() = XDebuggerManager.getInstance(project).stopSession(session)
}
