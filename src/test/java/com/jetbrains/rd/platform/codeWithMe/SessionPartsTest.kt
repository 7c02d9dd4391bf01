/*
 * Covers separate parts of shared sessions: reader-mode conversion, remote caret highlighters, the
 * client frame's follow panes and user colours, control-center diagnostics, zipped logs and the
 * shared config folder. Most tests start a session on the project built for each instance and end
 * its lifetime when done. waitUntil bridges work the backend does in its own coroutines.
 * Highlighter is a bare RangeHighlighterEx that carries only a renderer, so the caret service can
 * be driven without an editor.
 */
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.codeInsight.actions.ReaderModeProvider
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionManager
import com.jetbrains.rd.platform.codeWithMe.control.SessionFrame
import com.jetbrains.rd.platform.codeWithMe.control.following.FollowedByPane
import com.jetbrains.rd.platform.codeWithMe.controlCenter.connectionDiagnostics
import com.jetbrains.rd.platform.codeWithMe.wire.ArrayHelper
import com.jetbrains.rdserver.printed
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import com.intellij.idea.Main
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.rd.ide.model.fileEditorsModel
import com.jetbrains.rdserver.fileEditors.GuestFileEditorManager
import com.jetbrains.rdserver.vfs.BackendVirtualFileSystemHost
import com.jetbrains.rdserver.waitUntil
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.RdTransmittedFile
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientType
import com.jetbrains.rdserver.followMe.FollowMeManager
import com.jetbrains.codeWithMe.model.fileTransmissionModel
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CodeWithMeCollectZippedLogsActionBase
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.runBlocking
import java.util.zip.ZipFile
import com.intellij.idea.SessionCommand
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.intellij.openapi.editor.markup.CustomHighlighterRenderer
import com.jetbrains.codeWithMe.model.userModel
import com.jetbrains.codeWithMe.model.RemoteCaretData
import com.jetbrains.rd.ide.model.ReaderMode
import com.jetbrains.rd.platform.codeWithMe.carets.RemoteCaretHighlighterRenderer
import com.jetbrains.rd.platform.codeWithMe.carets.RemoteCaretHighlighterService
import com.jetbrains.rd.platform.codeWithMe.carets.RemoteCaretModel
import com.jetbrains.rd.platform.codeWithMe.control.following.State
import com.jetbrains.rd.platform.codeWithMe.control.getBackgroundColor
import com.jetbrains.rd.platform.codeWithMe.control.icons.newUi.FollowedIconNewUi
import com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs.fromModel
import com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs.toModel
import com.jetbrains.rd.platform.codeWithMe.settings.shared.SharedConfigFolderStreamProvider
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.util.ui.ColorIcon
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.platform.codeWithMe.connection.config.ConnectionConfig
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Color
import java.awt.datatransfer.DataFlavor
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JSpinner
import kotlin.time.Duration.Companion.seconds

class SessionPartsTest {
  private val project = Main.start(Path.of("target"))

  /**
   * Start and end offsets are 0; only the renderer matters to the caret lookups.
   */
  private class Highlighter(override val customRenderer: CustomHighlighterRenderer?) : RangeHighlighterEx {
    override val startOffset = 0
    override val endOffset = 0
  }

  @Test
  fun `reader mode crosses the protocol and back, no mode meaning both`() {
    // Every mode converts to the model and back unchanged, and a missing model mode becomes
    // LIBRARIES_AND_READ_ONLY.
    for (mode in ReaderModeProvider.ReaderMode.entries) assertEquals(mode, mode.toModel().fromModel())
    assertEquals(ReaderModeProvider.ReaderMode.LIBRARIES_AND_READ_ONLY, (null as ReaderMode?).fromModel())
  }

  @Test
  fun `a guest's caret in an editor it opened is shown on the backend through the caret service`(@TempDir dir: Path) {
    val file = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("page.ejs"), "<%= x %>").toString())!!
    val session = SessionCommand.start(project)
    val model = session.protocol.fileEditorsModel
    // Opening the file's VFS model from the protocol side makes the backend bind an editor for it.
    model.openFile.fire(BackendVirtualFileSystemHost.getInstance(session.backend).toModel(file))
    waitUntil { model.boundEditors.isNotEmpty() }
    val carets = model.boundEditors.values.single().carets
    // Guest-1's caret sits at offset 2 in the bound editor.
    carets["Guest-1"] = RemoteCaretData("Guest-1", 2)
    val editor = (session.backendProject.getService(GuestFileEditorManager::class.java)!!.getEditors(file).first() as TextEditor).editor
    waitUntil { editor.markupModel.allHighlighters.isNotEmpty() } // the editor is bound in the manager's coroutine
    // The highlighter found for the caret starts at the caret's offset, 2.
    assertEquals(2, RemoteCaretHighlighterService.getInstance().findRemoteCaret(editor.markupModel.allHighlighters)!!.startOffset)
    carets.remove("Guest-1")
    // Removing the caret from the model also removes its highlighter.
    assertNull(RemoteCaretHighlighterService.getInstance().findRemoteCaret(editor.markupModel.allHighlighters))
    session.lifetime.terminate()
  }

  @Test
  fun `the remote caret is found among the highlighters, with filtering on and off`() {
    val service = RemoteCaretHighlighterService()
    val own = Highlighter(RemoteCaretHighlighterRenderer(RemoteCaretModel(RemoteCaretData("Host", 1, isLocal = true))))
    val guest = Highlighter(RemoteCaretHighlighterRenderer(RemoteCaretModel(RemoteCaretData("Guest-1", 5))))
    val list = listOf(Highlighter(null), own, guest)
    // The first highlighter has no renderer and is skipped. With filtering on by default, the
    // local caret `own` is passed over and the guest's is returned.
    assertSame(guest, service.findRemoteCaret(list))
    System.setProperty("remote.carets.filtering", "false")
    try {
      // With filtering off, the local caret, which comes earlier in the list, is returned.
      assertSame(own, service.findRemoteCaret(list))
      assertNull(service.findRemoteCaret(listOf(Highlighter(null))))
    }
    finally {
      // Cleared in finally so later tests see the default filtering.
      System.clearProperty("remote.carets.filtering")
    }
  }

  @Test
  fun `local carets are shown as local, and removing the highlighter ends its lifetime`() {
    val service = RemoteCaretHighlighterService()
    val h = Highlighter(null)
    val lifetime = LifetimeDefinition()
    val caret = object : Caret { override val offset = 7 }
    // The model takes its offset from the local caret (7) rather than the data (0) and is marked
    // local.
    val (models, listener) = service.showFromLocalCaret(listOf(caret), RemoteCaretData("Guest-1", 0), h, lifetime)
    assertTrue(models.single().data.isLocal)
    assertEquals(7, models.single().data.offset)
    // Removing some other highlighter leaves the lifetime alive; only removing `h` ends it.
    listener.afterRemoved(Highlighter(null))
    assertTrue(lifetime.isAlive)
    listener.afterRemoved(h)
    assertFalse(lifetime.isAlive)
  }

  @Test
  fun `RD-4 the client's frame shows the session control and the follow panes of a guest's session, whose users it keeps`() {
    val session = SessionCommand.start(project)
    val frame = session.clientProject.getService(SessionFrame::class.java)!!
    val users = UserManager.getInstance(project)
    // Two users, the host and the guest.
    waitUntil { users.users.size == 2 } // the backend fills the guest's user model in its own coroutine
    assertTrue(frame.control.circles.view.isVisible && users.hasGuests.value)
    val followers = session.protocol.userModel.followers
    // With Guest-1 mapped to Host, the panes go to FOLLOWING, take the lead's colour on top and
    // attach the left pane to the layered pane.
    followers["Guest-1"] = "Host"
    val lead = users.lead.value!!
    assertEquals(State.FOLLOWING, frame.statePanes.state.value)
    assertEquals(lead.getBackgroundColor(), frame.statePanes.top.background)
    assertSame(frame.layeredPane, frame.statePanes.left.parent)
    followers.remove("Guest-1")
    // Reversing the mapping detaches the left pane and shows one FollowedByPane in the follower's
    // colour.
    followers["Host"] = "Guest-1"
    assertNull(frame.statePanes.left.parent)
    val pane = frame.layeredPane.components.filterIsInstance<FollowedByPane>().single()
    assertEquals(users.followers.single().getBackgroundColor(), (pane.label.icon as FollowedIconNewUi).color)
    assertEquals(2, users.users.map { it.getBackgroundColor() }.distinct().size) // host and guest each draw in their own colour
    // the host gives one who comes after another left the lowest colour no present user holds; a client that joins later draws it too
    val host = FollowMeManager.getInstance(project)
    fun guest(id: String) = ClientAppSessionImpl(ClientId(id), ClientType.GUEST, session.protocol, session.lifetime)
    host.addUser(guest("Guest-2"))
    host.removeUser(guest("Guest-1"))
    host.addUser(guest("Guest-3"))
    // Host holds 0 and Guest-1 holds 1, so Guest-2 gets 2. When Guest-1 leaves, 1 is free again,
    // and Guest-3 gets the lowest free index, 1.
    val expected = listOf("Host" to 0, "Guest-2" to 2, "Guest-3" to 1)
    waitUntil { users.users.map { it.clientIdValue to it.colorIndex } == expected }
    assertEquals(expected, users.users.map { it.clientIdValue to it.colorIndex })
    // A UserManager that starts following the model now sees the same indexes at once, without
    // waiting.
    val late = UserManager().apply { keepInStep(session.lifetime, session.protocol.userModel, ClientId("Guest-3")) }
    assertEquals(expected, late.users.map { it.clientIdValue to it.colorIndex })
    listOf("Guest-2", "Guest-3").forEach { host.removeUser(guest(it)) }
    session.lifetime.terminate()
    // Once the lifetime ends, the flags are off and the user and follower lists are empty.
    assertFalse(users.hasGuests.value || users.sessionEnabled.value)
    assertTrue(users.users.isEmpty() && users.followers.isEmpty())
  }

  @Test
  fun `RD-5 the control center shows the diagnostics the client's session writes and edits the connection's timings`() {
    val session = SessionCommand.start(project)
    val diagnostics = session.protocol.connectionDiagnostics
    // A new session reports Guest-1 and a connected wire.
    assertEquals("Guest-1" to ArrayHelper.Connected, diagnostics.clientId.value to diagnostics.wireState.value)
    assertTrue(Main.performAction(project, "ThinClient.UnattendedHostMenuLabel"))
    val popup = (ActionManager.getInstance().getAction("ThinClient.UnattendedHostMenuLabel") as UnattendedHostMenuLabelAction).popup!!
    assertTrue(popup.isVisible())
    assertEquals(1, popup.content.componentCount)
    val views = UIUtil.uiTraverser(popup.content).preOrderDfsTraversal().toList()
    assertEquals(Color(0x59A869), (views.filterIsInstance<JLabel>().first().icon as ColorIcon).iconColor)
    // The first button copies the client id to the clipboard.
    views.filterIsInstance<JButton>().first().doClick()
    assertEquals("Guest-1", CopyPasteManager.getInstance().getContents<String>(DataFlavor.stringFlavor))
    // The spinner is in milliseconds: 30000 gives a 30-second idle timeout.
    views.filterIsInstance<JSpinner>().first().value = 30000
    assertEquals(30.seconds, ConnectionConfig.instance.connectionIdleTimeout)
    session.lifetime.terminate()
    // Ending the session sets the wire state to disconnected.
    assertEquals(ArrayHelper.Disconnected, diagnostics.wireState.value)
  }

  @Test
  fun `collecting zipped logs runs from the descriptor's action in a session`(@TempDir dir: Path) {
    Files.writeString(Files.createDirectories(dir.resolve("log")).resolve("host.log"), "line")
    // The log folder comes from this property, which is cleared in finally even if the action
    // fails.
    System.setProperty("host.log.path", dir.resolve("log").toString())
    val out = try { printed { assertTrue(SessionCommand.run(project, "Session.CollectZippedLogs")) } } finally { System.clearProperty("host.log.path") }
    // The action prints a `reveal <path>` line, and the zip path is taken from it.
    val zip = out.lines().single { it.startsWith("reveal ") }.removePrefix("reveal ")
    ZipFile(zip).use { assertEquals("line", String(it.getInputStream(it.getEntry("host.log")).readAllBytes())) }
  }

  @Test
  fun `zipped logs take in the logs a joined guest sent only when remote logs are allowed`() {
    val guest = ClientSessionsManager.connect(project, ClientId("logs"))
    runBlocking { CodeWithMeCollectZippedLogsActionBase(true).collectLogs(project, true) } // the backend now keeps what the guest sends
    // The guest sends client.log over its file-transmission channel to the backend.
    guest.protocolModel.fileTransmissionModel.toBackend.fire(RdTransmittedFile("client.log", "guest line".toByteArray()))
    // The same allow flag goes to both the action and collectLogs; the entry names of each
    // resulting zip are listed.
    fun names(allow: Boolean) = ZipFile(runBlocking { CodeWithMeCollectZippedLogsActionBase(allow).collectLogs(project, allow) }).use { zip -> zip.entries().toList().map { it.name } }
    assertTrue("logs/client.log" in names(true))
    // With remote logs not allowed, the guest's file is left out.
    assertFalse("logs/client.log" in names(false))
  }

  @Test
  fun `the shared config folder hands accepted files on until the processor stops`(@TempDir dir: Path) {
    for (name in listOf("a.xml", "b.xml", "c.txt")) Files.writeString(dir.resolve(name), name)
    val provider = SharedConfigFolderStreamProvider(dir)
    val seen = mutableListOf<String>()
    // The filter rejects c.txt, and the processor returns false after the first accepted file, so
    // only one of the two .xml files is seen.
    provider.processChildren("", { it.endsWith(".xml") }) { name, stream, _ -> seen += name + "=" + String(stream.readAllBytes()); false }
    val (name, content) = seen.single().split("=")
    assertTrue(name.endsWith(".xml"))
    // Each file holds its own name, so the name read back must equal the content.
    assertEquals(name, content)
    // A path that climbs out of the folder is refused.
    assertFalse(provider.checkFile(dir.resolve("../outside.xml")))
    var read: String? = null
    // read reports true and hands over the stream of c.txt, whose text is its own name.
    assertTrue(provider.read("c.txt") { read = it?.readAllBytes()?.let(::String) })
    assertEquals("c.txt", read)
  }
}
