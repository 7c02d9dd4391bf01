// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.hint.QuestionAction
import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginInstaller
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.rd.platform.codeWithMe.toolWindow.CodeWithMeToolWindowFactory
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rdserver.followMe.BackendUserFocusManager
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import com.intellij.ui.LightweightHint
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.codeWithMe.model.userModel
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.ide.model.actionPopupSession
import com.jetbrains.rd.ide.model.fileEditorsModel
import com.jetbrains.rd.ide.model.fileStructureModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdserver.fileEditors.GuestFileEditorManager
import com.jetbrains.rdserver.vfs.BackendVirtualFileSystemHost
import kotlinx.coroutines.runBlocking
import com.intellij.diff.fragments.LineFragment
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.ex.DocumentEx
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.psi.search.SearchScope
import com.intellij.usages.Usage
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor
import com.jetbrains.rd.ide.model.EditorModel
import com.jetbrains.rd.ide.model.usagesModel
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.findUsages.BackendShowUsagesManager
import com.jetbrains.rdserver.vcs.RemoteDiffViewer
import com.jetbrains.rdserver.vcs.lineModel
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipInputStream
import javax.swing.JLabel

/**
 * `guest hint|logs|open FILE|follow|settings ID|usages FILE WORD|diff FILE1 FILE2|plugin install|uninstall ID`: starts a session with one guest and plays
 * the guest's side: a question hint the host shows in the guest's session, answered; the guest's request for the backend's logs;
 * the guest opening a file (and again after the host edits it); following the host; asking for a settings page; the usages of
 * a word of a file in the project's files of its type; the diff of two files; the client installing or uninstalling a plug-in. Prints what the guest receives.
 */
object GuestServicesCommand {
  val commands = setOf("hint", "logs", "open", "follow", "settings", "usages", "diff", "plugin")

  /** The changed line ranges between [a] and [b], by a plain longest-common-subsequence line diff; offsets are the lines' starts. */
  private fun lineFragments(a: List<String>, b: List<String>, starts1: List<Int>, starts2: List<Int>): List<LineFragment> {
    val common = Array(a.size + 1) { IntArray(b.size + 1) }
    for (i in a.indices.reversed()) for (j in b.indices.reversed()) common[i][j] = if (a[i] == b[j]) common[i + 1][j + 1] + 1 else maxOf(common[i + 1][j], common[i][j + 1])
    val result = mutableListOf<LineFragment>()
    var (i, j, s1, s2) = listOf(0, 0, 0, 0)
    fun close(e1: Int, e2: Int) { if (s1 < e1 || s2 < e2) result += object : LineFragment {
      override val startLine1 = s1; override val endLine1 = e1; override val startLine2 = s2; override val endLine2 = e2
      override val startOffset1 = starts1[s1]; override val endOffset1 = starts1[e1]; override val startOffset2 = starts2[s2]; override val endOffset2 = starts2[e2]
    } }
    while (i < a.size || j < b.size) {
      if (i < a.size && j < b.size && a[i] == b[j]) { close(i, j); s1 = ++i; s2 = ++j }
      else if (j < b.size && (i == a.size || common[i][j + 1] >= common[i + 1][j])) j++ else i++
    }
    close(i, j)
    return result
  }

  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
  }

  /** The commands' arguments, for the usage line of a command given too few. */
  private val usages = mapOf("open" to "FILE", "settings" to "ID", "usages" to "FILE WORD", "diff" to "FILE1 FILE2")

  @JvmStatic
  fun run(project: Project, args: List<String>): Boolean {
    val usage = usages[args[0]]
    if (usage != null && args.size <= usage.split(' ').size) return false.also { System.err.println("usage: guest ${args[0]} $usage") }
    return runAsGuest(project, args)
  }

  private fun runAsGuest(project: Project, args: List<String>): Boolean = SessionCommand.asGuest(project) { session ->
    val protocol = session.protocol
    when (args[0]) {
      "hint" -> {
        val hint = LightweightHint(JLabel("Add import?"))
        HintManager.getInstance(project)!!.showQuestionHint(hint, "Add import?", object : QuestionAction {
          override fun execute() = true.also { println("host: the question's action ran") }
        })
        val offered = protocol.actionPopupSession.popupAction.value!!
        println("guest is offered: ${offered.text}; it accepts")
        offered.perform.fire(emptyList())
        println("host: hint still shown: ${hint.isVisible}")
        true
      }
      "logs" -> {
        val model = protocol.fileTransmissionModel
        model.toClient.advise(session.lifetime) { file ->
          val entries = ZipInputStream(file.content.inputStream()).use { zip -> generateSequence { zip.nextEntry }.map { it.name }.toList() }
          println("guest received ${file.name}: $entries")
        }
        model.toBackend.fire(RdTransmittedFile("client.log", "the guest's log".toByteArray()))
        println("backend holds the guest's logs: ${runBlocking { model.logsRequest.startSuspending(project.getRdProjectId()) }}")
        true
      }
      "open" -> {
        val file = LocalFileSystem.getInstance().findFileByPath(Path.of(args[1]).toAbsolutePath().toString())
          ?: return@asGuest false.also { System.err.println("no such file: ${args[1]}") }
        val id = BackendVirtualFileSystemHost.getInstance(session.backend).toModel(file)
        val model = protocol.fileEditorsModel
        model.boundEditors.adviseAddRemove(session.lifetime) { _, editorId, editor ->
          editor.markup.highlighters.adviseAddRemove(session.lifetime) { kind, _, h -> println("  $editorId highlighter $kind: [${h.start},${h.end}) ${h.textAttributesKeys}") }
        }
        println("guest opens $file (id $id)")
        model.openFile.fire(id)
        waitFor { model.editors[id] != null && protocol.fileStructureModel.structure.value != null }
        println("guest's editors: ${model.editors[id]!!.map { it.javaClass.simpleName + " " + it.providerModel.editorTypeId }}")
        println("guest's structure: ${protocol.fileStructureModel.structure.value}")
        val editors = session.backendProject.getService(GuestFileEditorManager::class.java)!!.getEditors(file)
        val document = (editors.first() as TextEditor).editor.document
        println("host appends '<%# end %>'; the guest opens the file again")
        document.insertString(document.textLength, "<%# end %>")
        model.editors.remove(id)
        model.openFile.fire(id)
        waitFor { model.editors[id] != null }
        true
      }
      "follow" -> {
        val users = protocol.userModel
        val manager = UserManager.getInstance(project)
        val printManager = { println("client's user manager: users ${manager.users.map { it.name }}, followers ${manager.followers.map { it.name }}, lead ${manager.lead.value?.name}, hasGuests ${manager.hasGuests.value}") }
        waitFor { users.users.size > 1 }
        println("guest sees the users: ${users.users.values.map { it.name }}; it asks to follow ${ClientId.localId.value}")
        printManager()
        waitFor { users.requestFollowing.fire(RdUserFollowingRequest(RdUserId(ClientId.localId.value), false)); users.followers.isNotEmpty() }
        println("guest sees who follows whom: ${users.followers.toMap()}")
        printManager()
        println("guest shows its ${CodeWithMeToolWindowFactory.TOOL_WINDOW_ID} tool window")
        (ToolWindowManager.getInstance(project) as BackendServerToolWindowManager).getHostToolWindow(CodeWithMeToolWindowFactory.TOOL_WINDOW_ID)!!.show()
        waitFor { BackendUserFocusManager.getBackendInstance(project).getCurrentFocus(session.backendProject) != null }
        println("backend sees the guest's focus: ${BackendUserFocusManager.getBackendInstance(project).getCurrentFocus(session.backendProject)}")
        true
      }
      "settings" -> {
        val settings = protocol.remoteSettingsModel
        val pages = mutableListOf<ConfigurableModel>()
        settings.sessions.advise(session.lifetime) { pages += it }
        println("guest asks for settings page ${args[1]}")
        settings.showSettings.fire(args[1])
        for (page in pages) {
          val control = (page.component.value?.content?.valueOrNull as? BeControlConfigurableComponentContent)?.control
          println("guest got page ${page.displayName}: ${control?.javaClass?.simpleName}" + ((control as? BeGrid)?.let { " of ${it.items.size} rows" } ?: ""))
        }
        if (pages.isEmpty()) System.err.println("no settings page registered with id ${args[1]}")
        pages.isNotEmpty()
      }
      "usages" -> {
        val base = Path.of(project.basePath!!).toAbsolutePath()
        val word = Regex("\\b${Regex.escape(args[2])}\\b")
        val files = Files.walk(base).use { paths -> paths.filter { Files.isRegularFile(it) && it.fileName.toString().endsWith("." + args[1].substringAfterLast('.')) }.toList() }
        val found = files.flatMap { path ->
          val file = LocalFileSystem.getInstance().findFileByPath(path.toString())
          Files.readAllLines(path).withIndex().filter { word.containsMatchIn(it.value) }.map { object : Usage { override val file: VirtualFile? = file; override val line = it.index + 1 } }
        }
        val projectFiles = object : SearchScope() { override fun contains(file: VirtualFile) = Path.of(file.path).startsWith(base) }
        println("host finds ${found.size} usages of '${args[2]}' in the project's ${files.size} files like ${args[1]}")
        BackendShowUsagesManager.getInstance(session.backendProject).showElementUsagesWithResult(found.asSequence(), projectFiles)
        println("guest's usages view: ${protocol.usagesModel.usages.map { "${Path.of(it.path!!).fileName}:${it.line}" }}")
        protocol.usagesModel.usages.size == found.size
      }
      "diff" -> {
        args.drop(1).find { !Files.isRegularFile(Path.of(it)) }?.let { return@asGuest false.also { _ -> System.err.println("no such file: $it") } }
        val texts = args.drop(1).map { Files.readString(Path.of(it)) }
        val lines = texts.map { it.lines() }
        val starts = lines.map { side -> side.runningFold(0) { offset, line -> offset + line.length + 1 } }
        val fragments = lineFragments(lines[0], lines[1], starts[0], starts[1])
        val viewer = RemoteDiffViewer()
        for (side in 0..1) {
          val editor = EditorFactory.getInstance().createEditor(DocumentEx(texts[side]))
          val id = BackendEditorHost.getInstance(session.backend).bindEditor(editor)
          val markup = protocol.fileEditorsModel.boundEditors.getOrPut(id) { EditorModel() }.markup
          // each highlighter covers the lines RemoteDiffViewer tagged it with, and is drawn by its change's type
          val highlighters = fragments.map { fragment ->
            object : UserDataHolderBase(), RangeHighlighter {
              override fun getStartOffset() = starts[side][lineModel!!.startLine]
              override fun getEndOffset() = starts[side][lineModel!!.endLine]
            }.also { viewer.markLines(it, fragment, side == 0); it.textAttributesKeys = arrayOf(TextAttributesKey.createTextAttributesKey("DIFF_${it.lineModel!!.type}")) }
          }
          BackendMarkupModelContributor(session.backend).sync(markup, highlighters)
          println("guest's ${if (side == 0) "left" else "right"} editor $id (${args[side + 1]}): " +
                  markup.highlighters.values.joinToString { h -> "[${h.start},${h.end}) ${h.textAttributesKeys}" })
        }
        true
      }
      "plugin" -> {
        // the client installs or uninstalls a plug-in; the backend's answer says whether it went through there
        val plugin = CodeWithMePluginDescriptor(args.getOrElse(2) { "" }, null)
        val done = when (args.getOrNull(1)) {
          "install" -> runBlocking { PluginInstaller.install(plugin) }
          "uninstall" -> runBlocking { PluginInstaller.uninstall(plugin) }
          else -> return@asGuest false.also { System.err.println("usage: guest plugin install|uninstall ID") }
        }
        println("client ${args[1]} ${plugin.id}: ${if (done) "done on the backend" else "refused by the backend"}")
        done
      }
      else -> false
    }
  }
}
