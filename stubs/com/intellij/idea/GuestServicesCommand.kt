// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.hint.QuestionAction
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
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
import java.nio.file.Path
import java.util.zip.ZipInputStream
import javax.swing.JLabel

/**
 * `guest hint|logs|open FILE|follow|settings ID`: starts a session with one guest and plays the guest's side: a question
 * hint the host shows in the guest's session, answered; the guest's request for the backend's logs; the guest opening a
 * file (and again after the host edits it); following the host; asking for a settings page. Prints what the guest receives.
 */
object GuestServicesCommand {
  val commands = setOf("hint", "logs", "open", "follow", "settings")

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
          "follow" -> {
            val users = protocol.userModel
            waitFor { users.users.isNotEmpty() }
            println("guest sees the users: ${users.users.values.map { it.name }}; it asks to follow ${ClientId.localId.value}")
            waitFor { users.requestFollowing.fire(RdUserFollowingRequest(RdUserId(ClientId.localId.value), false)); users.followers.isNotEmpty() }
            println("guest sees who follows whom: ${users.followers.toMap()}")
            true
          }
          "settings" -> {
            val settings = protocol.remoteSettingsModel
            val pages = mutableListOf<com.jetbrains.codeWithMe.model.ConfigurableModel>()
            settings.sessions.advise(session.lifetime) { pages += it }
            println("guest asks for settings page ${args[1]}")
            settings.showSettings.fire(args[1])
            for (page in pages) {
              val control = (page.component.value?.content?.valueOrNull as? BeControlConfigurableComponentContent)?.control
              println("guest got page ${page.displayName}: ${control?.javaClass?.simpleName} of ${(control as? BeGrid)?.items?.size} rows")
            }
            pages.isNotEmpty()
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
