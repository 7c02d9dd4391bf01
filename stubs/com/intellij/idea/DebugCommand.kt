// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.javascript.debugger.JSCachingFileFinder
import com.intellij.javascript.debugger.RunnerContentProvider
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent
import com.intellij.ssh.SshSession
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XDebuggerManager
import com.jetbrains.debugger.wip.BrowserChromeDebugProcess
import com.jetbrains.debugger.wip.ChromeLocalVmConnection
import com.jetbrains.nodejs.run.NodeJsRunConfiguration
import org.jetbrains.debugger.Script
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.css.CSSStyleSheetHeader
import org.jetbrains.wip.protocol.dom.NodeValue
import org.w3c.dom.Node
import java.awt.Component
import java.awt.Container
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.text.JTextComponent

/**
 * `debug PAGE`: a JavaScript debug session on the stand-in browser showing PAGE of the project folder,
 * then the person's edits from standard input. `node USER@HOST REMOTE_DIR SCRIPT`: a remote Node.js
 * interpreter on the stand-in machine, with the project folder mapped to REMOTE_DIR, runs SCRIPT.
 */
object DebugCommand {
  private const val COMMANDS = "commands: change FILE | action ID | elements | quit"

  @JvmStatic
  fun run(project: Project, args: Array<String>): Boolean = if (args[0] == "debug") debugPage(project, args[1]) else runOnRemoteNode(project, args.drop(1))

  private fun debugPage(project: Project, page: String): Boolean {
    val base = Path.of(project.basePath)
    if (!Files.exists(base.resolve(page))) {
      System.err.println("no such page: ${base.resolve(page)}")
      return false
    }
    val process = openPage(project, page)
    val session = process.session
    val vm = process.mainVm
    println("debugging ${vm.currentUrl} on the stand-in browser: scripts ${vm.scripts.map { it.url }}, stylesheets ${vm.styleSheets.map { it.sourceURL() }}")
    val ui = RunnerLayoutUi()
    val tabIds = AtomicInteger()
    for (provider in RunnerContentProvider.EP_NAME.extensionList) provider.registerContent(ui, process, tabIds)
    println("debugger tabs: ${ui.contents.map { it.displayName }}")
    Thread.sleep(500)
    println(COMMANDS)

    var printed = 0
    val input = System.`in`.bufferedReader()
    while (true) {
      val words = (input.readLine() ?: break).trim().split(Regex("\\s+"), 2)
      when (words[0]) {
        "change" -> {
          val file = LocalFileSystem.getInstance().findFileByPath(base.resolve(words.getOrElse(1) { "" }).toString())
          if (file == null) println("no such file") else ApplicationManager.getApplication().messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES).after(listOf(VFileContentChangeEvent(this, file)))
        }
        "action" -> Main.performAction(project, words.getOrElse(1) { "" })
        "elements" -> ui.contents.forEach { content -> printTexts(content.component) }
        "quit", "" -> break
        else -> println(COMMANDS)
      }
      Thread.sleep(1500)
      val received = vm.commandProcessor.received
      while (printed < received.size) println("browser received: ${received[printed++]}")
    }
    XDebuggerManager.getInstance(project).stopSession(session)
    return true
  }

  @JvmStatic
  fun openPage(project: Project, page: String): BrowserChromeDebugProcess {
    val html = Files.readString(Path.of(project.basePath).resolve(page))
    val vm = WipVm("http://localhost/$page")
    Regex("<script[^>]*src=\"([^\"]+)\"").findAll(html).forEach { vm.scripts.add(Script("http://localhost/" + it.groupValues[1])) }
    Regex("<link[^>]*href=\"([^\"]+\\.css)\"").findAll(html).forEachIndexed { i, m -> vm.styleSheets.add(CSSStyleSheetHeader("style-$i", "http://localhost/" + m.groupValues[1])) }
    val title = Regex("<title>([^<]*)</title>").find(html)?.groupValues?.get(1) ?: page
    val element = Node.ELEMENT_NODE.toInt()
    vm.document = NodeValue(1, Node.DOCUMENT_NODE.toInt(), "#document", null, null, listOf(
      NodeValue(2, element, "HTML", null, listOf(), listOf(
        NodeValue(3, element, "HEAD", null, listOf(), listOf()),
        NodeValue(4, element, "BODY", null, listOf(), listOf(NodeValue(5, Node.TEXT_NODE.toInt(), "#text", title, null, null))))))).setDocumentURL(vm.currentUrl)

    val session = XDebugSession(project, page)
    val process = BrowserChromeDebugProcess(session, ChromeLocalVmConnection(vm), JSCachingFileFinder())
    XDebuggerManager.getInstance(project).startSession(session)
    return process
  }

  private fun printTexts(component: Component) {
    if (component is JTextComponent) println(component.text)
    if (component is Container) component.components.forEach { printTexts(it) }
  }

  private fun runOnRemoteNode(project: Project, args: List<String>): Boolean {
    if (args.size < 3) {
      System.err.println("usage: node USER@HOST REMOTE_DIR SCRIPT")
      return false
    }
    val user = args[0].substringBefore('@')
    val host = args[0].substringAfter('@')
    DialogWrapper.setPerson { dialog ->
      fill(dialog.contentPanel, mapOf("host" to host, "user" to user, "mappings" to "${project.basePath!!.replace('\\', '/')}=${args[1]}"))
      println("dialog ${dialog.title}:")
      SettingsCommand.print(dialog.contentPanel, "  ")
      true
    }
    val manager = NodeJSRemoteInterpreterManager.getInstance()
    val id = manager.createRemoteInterpreter(project) ?: return false
    val interpreter = NodeJsRemoteInterpreter(id)
    println("remote interpreter $id, version ${manager.getNodeVersionCached(interpreter)}")

    val configuration = NodeJsRunConfiguration(project, args[2])
    configuration.inputPath = args[2]
    val editors = configuration.createExtensionEditors()
    editors.forEach { it.component }
    configuration.setInterpreter(interpreter)
    println("run configuration ${configuration.name}:")
    editors.forEach { it.resetFrom(configuration); SettingsCommand.print(it.component, "  ") }
    val handler = configuration.start(ExecutionEnvironment(), listOf(9229), object : ProcessListener {
      override fun onTextAvailable(event: ProcessEvent) = print(event.text)
      override fun processTerminated(event: ProcessEvent) = println("process finished with exit code ${event.exitCode}")
    }) ?: return false
    handler.waitFor()
    println("remote machine $host received: ${SshSession.connect(user, host).commands}")
    return true
  }

  @JvmStatic
  fun fill(component: Component, values: Map<String, String>) {
    if (component is JTextComponent && component.name in values) component.text = values[component.name]
    if (component is Container) component.components.forEach { fill(it, values) }
  }
}
