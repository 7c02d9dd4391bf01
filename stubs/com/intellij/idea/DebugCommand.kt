// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.docker.DockerCloudType
import com.intellij.execution.ExecutionException
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.javascript.debugger.JSCachingFileFinder
import com.intellij.javascript.debugger.RunnerContentProvider
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter
import com.intellij.lang.ASTNode
import com.intellij.lang.html.HTMLParserDefinition
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent
import com.intellij.psi.PsiManager
import com.intellij.psi.css.CssDeclaration
import com.intellij.psi.impl.PsiManagerEx
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.XmlElementType
import com.intellij.remoteServer.configuration.RemoteServersManager
import com.intellij.remoteServer.impl.configuration.RemoteServerImpl
import com.intellij.ssh.SshSession
import com.intellij.ui.ColorPickerListenerFactory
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
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JTree
import javax.swing.text.JTextComponent
import javax.swing.tree.TreeModel

/**
 * `debug PAGE`: a JavaScript debug session on the stand-in browser showing PAGE of the project folder,
 * then the person's edits from standard input. `node USER@HOST|docker://SERVER REMOTE_DIR SCRIPT`: a remote Node.js
 * interpreter on the stand-in machine (or in a Docker server's containers), with the project folder mapped to REMOTE_DIR, runs SCRIPT.
 */
object DebugCommand {
  private const val COMMANDS = "commands: change FILE | action ID | elements | pick FILE PROPERTY #RRGGBB [cancel] | quit"
  private val ATTRIBUTE = Regex("([^\\s=/>]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+)))?")

  @JvmStatic
  fun run(project: Project, args: Array<String>): Boolean = if (args[0] == "debug") debugPage(project, args[1]) else runOnRemoteNode(project, args.drop(1))

  private fun debugPage(project: Project, page: String): Boolean {
    val base = Path.of(project.basePath)
    if (!Files.exists(base.resolve(page))) {
      System.err.println("no such page: ${base.resolve(page)}")
      return false
    }
    val process = openPage(project, page)
    val configuration = JavaScriptDebugConfiguration(page)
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
          val file = file(project, words.getOrElse(1) { "" })
          if (file == null) println("no such file") else change(project, file)
        }
        "action" -> Main.performAction(project, words.getOrElse(1) { "" }, configuration)
        "elements" -> ui.contents.forEach { content -> println("${content.displayName}:"); printTexts(content.component) }
        "pick" -> pickColor(project, words.getOrElse(1) { "" }.split(Regex("\\s+")))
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
    val file = file(project, page)!!
    val html = Files.readString(Path.of(file.path))
    val vm = WipVm("http://localhost/$page")
    Regex("<script[^>]*src=\"([^\"]+)\"").findAll(html).forEach { vm.scripts.add(Script("http://localhost/" + it.groupValues[1])) }
    Regex("<link[^>]*href=\"([^\"]+\\.css)\"").findAll(html).forEachIndexed { i, m -> vm.styleSheets.add(CSSStyleSheetHeader("style-$i", "http://localhost/" + m.groupValues[1])) }
    vm.load = { NodeValue(1, Node.DOCUMENT_NODE.toInt(), "#document", null, null, dom(PsiManager.getInstance(project).findFile(file)!!.node, AtomicInteger(1))).setDocumentURL(vm.currentUrl) }
    vm.document = vm.load()

    val session = XDebugSession(project, page)
    val process = BrowserChromeDebugProcess(session, ChromeLocalVmConnection(vm), JSCachingFileFinder())
    XDebuggerManager.getInstance(project).startSession(session)
    return process
  }

  /** The page's DOM as the browser builds it from the page's HTML: elements with their attributes, text and comments. */
  private fun dom(parent: ASTNode, ids: AtomicInteger): List<NodeValue> {
    val nodes = mutableListOf<NodeValue>()
    val text = StringBuilder()
    fun addText() {
      if (text.isNotBlank()) nodes.add(NodeValue(ids.incrementAndGet(), Node.TEXT_NODE.toInt(), "#text", text.trim().toString(), null, null))
      text.setLength(0)
    }
    var child = if (parent.elementType == XmlElementType.XML_TAG) parent.firstChildNode.treeNext else parent.firstChildNode
    while (child != null) {
      val start = child.firstChildNode?.text ?: ""
      when {
        child.elementType == XmlElementType.XML_TAG && start.startsWith("<!") -> nodes.add(NodeValue(ids.incrementAndGet(), Node.DOCUMENT_TYPE_NODE.toInt(),
          start.split(Regex("[\\s>]+"))[1], null, null, null))
        child.elementType == XmlElementType.XML_TAG -> { addText(); nodes.add(NodeValue(ids.incrementAndGet(), Node.ELEMENT_NODE.toInt(), HTMLParserDefinition.tagName(start).uppercase(), null,
          ATTRIBUTE.findAll(start.substringAfter(' ', "")).flatMap { m -> listOf(m.groupValues[1], m.groupValues.drop(2).firstOrNull { it.isNotEmpty() } ?: "") }.toList(), dom(child, ids))) }
        child.elementType == XmlElementType.XML_COMMENT -> { addText(); nodes.add(NodeValue(ids.incrementAndGet(), Node.COMMENT_NODE.toInt(), "#comment", child.text.removeSurrounding("<!--", "-->"), null, null)) }
        child.elementType != XmlElementType.XML_END_TAG -> text.append(child.text)
      }
      child = child.treeNext
    }
    addText()
    return nodes
  }

  /** `pick FILE PROPERTY #RRGGBB [cancel]`: the colour picker opened on FILE's first PROPERTY declaration shows the colour; then OK, or cancel. */
  private fun pickColor(project: Project, args: List<String>) {
    if (args.size < 3) return println(COMMANDS)
    val file = file(project, args[0])?.let { PsiManager.getInstance(project).findFile(it) } ?: return println("no such file")
    val declaration = PsiTreeUtil.findChildrenOfType(file, CssDeclaration::class.java).firstOrNull { it.propertyName == args[1] } ?: return println("no ${args[1]} in ${args[0]}")
    val value = declaration.children.dropWhile { it.text != ":" }.drop(1).first { it.text.isNotBlank() }
    val listener = ColorPickerListenerFactory.EP_NAME.extensionList.firstNotNullOfOrNull { it.createListener(value) } ?: return println("no live colour picker for ${declaration.text}")
    val color = Color.decode(args[2])
    listener.colorChanged(color)
    listener.closed(if (args.getOrNull(3) == "cancel") null else color)
  }

  /** The file [name] of the project folder, or null. */
  private fun file(project: Project, name: String): VirtualFile? = LocalFileSystem.getInstance().findFileByPath(Path.of(project.basePath).resolve(name).toString())

  /** `change FILE`: the person edited FILE to its text on disk (its tree read again, the model's listeners told) and saved it. */
  @JvmStatic
  fun change(project: Project, file: VirtualFile) {
    PsiManager.getInstance(project).findFile(file)?.let { PsiManagerEx.getInstanceEx(project).reloadFromDisk(it) }
    ApplicationManager.getApplication().messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES).after(listOf(VFileContentChangeEvent(this, file)))
  }

  private fun printTexts(component: Component) {
    if (component is JTextComponent) println(component.text)
    if (component is JTree) printTree(component.model, component.model.root ?: return, "")
    if (component is Container) component.components.forEach { printTexts(it) }
  }

  private fun printTree(model: TreeModel, node: Any, indent: String) {
    println(indent + node)
    for (i in 0 until model.getChildCount(node)) printTree(model, model.getChild(node, i), "$indent  ")
  }

  private fun runOnRemoteNode(project: Project, args: List<String>): Boolean {
    if (args.size < 3) {
      System.err.println("usage: node USER@HOST|docker://SERVER REMOTE_DIR SCRIPT")
      return false
    }
    // docker://SERVER: a Docker connection the person configured, with the interpreter in its containers.
    val docker = if (args[0].startsWith("docker://")) args[0].removePrefix("docker://") else null
    val user = if (docker == null) args[0].substringBefore('@') else ""
    val host = if (docker == null) args[0].substringAfter('@') else ""
    if (docker != null) RemoteServersManager.getInstance().addServer(RemoteServerImpl<Any>(docker, DockerCloudType.getInstance()))
    DialogWrapper.setPerson { dialog ->
      fill(dialog.contentPanel, mapOf("host" to host, "user" to user, "docker" to (docker ?: ""), "mappings" to "${project.basePath!!.replace('\\', '/')}=${args[1]}"))
      println("dialog ${dialog.title}:")
      SettingsCommand.print(dialog.contentPanel, "  ")
      true
    }
    val manager = NodeJSRemoteInterpreterManager.getInstance()
    val id = manager.createRemoteInterpreter(project) ?: manager.remoteInterpreters.firstOrNull { it.startsWith(if (docker != null) "docker://$docker/" else "ssh://$user@$host:") } ?: return false
    val interpreter = NodeJsRemoteInterpreter(id)
    println("remote interpreter $id, version ${manager.getNodeVersionCached(interpreter)}")

    val configuration = NodeJsRunConfiguration(project, args[2])
    configuration.inputPath = args[2]
    configuration.setInterpreter(interpreter)
    val editors = configuration.createExtensionEditors()
    editors.forEach { it.component }
    configuration.setInterpreter(interpreter) // the main editor's interpreter field, reset, tells the extensions' editors
    println("run configuration ${configuration.name}:")
    editors.forEach { it.resetFrom(configuration); SettingsCommand.print(it.component, "  ") }
    val handler = try {
      configuration.start(ExecutionEnvironment(), listOf(9229), object : ProcessListener {
        override fun onTextAvailable(event: ProcessEvent) = print(event.text)
        override fun processTerminated(event: ProcessEvent) = println("process finished with exit code ${event.exitCode}")
      })
    }
    catch (e: ExecutionException) {
      println("cannot run ${configuration.name}: ${e.message}")
      return false
    } ?: run {
      println("nothing here runs ${configuration.name} on $id")
      return false
    }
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
