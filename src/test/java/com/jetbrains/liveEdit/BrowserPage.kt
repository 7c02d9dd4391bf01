/*
 * Sets up one debugged page per test. It writes an index.html that links style.css and app.js into
 * a new temporary folder and opens that folder as a project. It resets live edit options to
 * defaults and then applies the caller's options. It opens index.html in a debug session whose
 * browser vm records the commands it receives. Tests then edit files with change and poll
 * received.
 */
package com.jetbrains.liveEdit

import com.intellij.idea.DebugCommand
import com.intellij.idea.Main
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XDebuggerManager
import com.jetbrains.debugger.wip.BrowserChromeDebugProcess
import org.jetbrains.wip.WipVm
import java.nio.file.Files
import java.nio.file.Path

/** A project folder with a page, its stylesheet and script, debugged on the stand-in browser. */
class BrowserPage(options: LiveEditOptions.() -> Unit = {}) {
  val dir: Path = Files.createTempDirectory("liveedit")
  val vm: WipVm
  val project: Project
  val session: XDebugSession
  val process: BrowserChromeDebugProcess

  init {
    Files.writeString(dir.resolve("index.html"), "<html><head><title>Demo</title><link rel=\"stylesheet\" href=\"style.css\"><script src=\"app.js\"></script></head><body>Demo</body></html>")
    Files.writeString(dir.resolve("style.css"), "body { color: red; }")
    Files.writeString(dir.resolve("app.js"), "console.log(1);")
    project = Main.start(dir)
    val defaults = LiveEditOptions()
    // Loading defaults before running options means each page starts from default settings plus
    // only its own changes.
    LiveEditOptions.getInstance().loadState(defaults)
    LiveEditOptions.getInstance().options()
    process = DebugCommand.openPage(project, "index.html")
    session = process.session
    vm = process.mainVm
  }

  // !! fails the test if the path cannot be found.
  fun file(name: String): VirtualFile = LocalFileSystem.getInstance().findFileByPath(dir.resolve(name).toString())!!

  /** The person saves a new text of the file. */
  fun change(name: String, text: String) {
    Files.writeString(dir.resolve(name), text)
    DebugCommand.change(project, file(name))
  }

  /** Waits until the browser received a command starting with [prefix]; false after [millis]. */
  fun awaitReceived(prefix: String, millis: Long = 5000): Boolean {
    // Polls every 20 ms. It matches against everything received so far, commands sent before this
    // call included.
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
