// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.hint.QuestionAction
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.ui.LightweightHint
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.ide.model.actionPopupSession
import com.jetbrains.rd.ide.model.fileEditorsModel
import com.jetbrains.rd.ide.model.fileStructureModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdserver.fileEditors.GuestFileEditorManager
import com.jetbrains.rdserver.vfs.BackendVirtualFileSystemHost
import kotlinx.coroutines.runBlocking
import java.nio.file.Path
import java.util.zip.ZipInputStream
import javax.swing.JLabel

/**
 * `guest hint|logs|open FILE`: starts a session with one guest and plays the guest's side: a question hint the host
 * shows in the guest's session, answered; the guest's request for the backend's logs; the guest opening a file (and
 * again after the host edits it). Prints what the guest receives.
 */
object GuestServicesCommand {
  val commands = setOf("hint", "logs", "open")

  private fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
  }

  @JvmStatic
  fun run(project: Project, args: List<String>): Boolean {
    val session = SessionCommand.start(project)
    val protocol = session.protocol
    try {
      return ClientId.withClientId(session.backend.clientId) {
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
          else -> false
        }
      }
    }
    finally {
      session.lifetime.terminate()
    }
  }
}
