package com.jetbrains.rd.platform.codeWithMe

import com.intellij.codeInsight.actions.ReaderModeProvider
import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.openapi.editor.Caret
import com.intellij.openapi.editor.ex.RangeHighlighterEx
import com.intellij.openapi.editor.markup.CustomHighlighterRenderer
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RemoteCaretData
import com.jetbrains.rd.ide.model.ReaderMode
import com.jetbrains.rd.platform.codeWithMe.carets.RemoteCaretHighlighterRenderer
import com.jetbrains.rd.platform.codeWithMe.carets.RemoteCaretHighlighterService
import com.jetbrains.rd.platform.codeWithMe.carets.RemoteCaretModel
import com.jetbrains.rd.platform.codeWithMe.connection.config.ConnectionConfig
import com.jetbrains.rd.platform.codeWithMe.control.CWMControl
import com.jetbrains.rd.platform.codeWithMe.control.following.State
import com.jetbrains.rd.platform.codeWithMe.control.following.StatePaneController
import com.jetbrains.rd.platform.codeWithMe.control.getBackgroundColor
import com.jetbrains.rd.platform.codeWithMe.control.icons.newUi.FollowedIconNewUi
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ConnectionConfigInternalWidgetModel
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ConnectionConfigInternalWidgetTab
import com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs.fromModel
import com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs.toModel
import com.jetbrains.rd.platform.codeWithMe.settings.shared.SharedConfigFolderStreamProvider
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Color
import java.awt.image.BufferedImage
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JLayeredPane
import javax.swing.JPanel
import kotlin.time.Duration.Companion.seconds

class SessionPartsTest {
  private val project = Main.start(Path.of("target"))

  private class Highlighter(override val customRenderer: CustomHighlighterRenderer?) : RangeHighlighterEx {
    override val startOffset = 0
    override val endOffset = 0
  }

  @Test
  fun `reader mode crosses the protocol and back, no mode meaning both`() {
    for (mode in ReaderModeProvider.ReaderMode.entries) assertEquals(mode, mode.toModel().fromModel())
    assertEquals(ReaderModeProvider.ReaderMode.LIBRARIES_AND_READ_ONLY, (null as ReaderMode?).fromModel())
  }

  @Test
  fun `the remote caret is found among the highlighters, with filtering on and off`() {
    val service = RemoteCaretHighlighterService()
    val own = Highlighter(RemoteCaretHighlighterRenderer(RemoteCaretModel(RemoteCaretData("Host", 1, isLocal = true))))
    val guest = Highlighter(RemoteCaretHighlighterRenderer(RemoteCaretModel(RemoteCaretData("Guest-1", 5))))
    val list = listOf(Highlighter(null), own, guest)
    assertSame(guest, service.findRemoteCaret(list))
    System.setProperty("remote.carets.filtering", "false")
    try {
      assertSame(own, service.findRemoteCaret(list))
      assertNull(service.findRemoteCaret(listOf(Highlighter(null))))
    }
    finally {
      System.clearProperty("remote.carets.filtering")
    }
  }

  @Test
  fun `local carets are shown as local, and removing the highlighter ends its lifetime`() {
    val service = RemoteCaretHighlighterService()
    val h = Highlighter(null)
    val lifetime = LifetimeDefinition()
    val caret = object : Caret { override val offset = 7 }
    val (models, listener) = service.showFromLocalCaret(listOf(caret), RemoteCaretData("Guest-1", 0), h, lifetime)
    assertTrue(models.single().data.isLocal)
    assertEquals(7, models.single().data.offset)
    listener.afterRemoved(Highlighter(null))
    assertTrue(lifetime.isAlive)
    listener.afterRemoved(h)
    assertFalse(lifetime.isAlive)
  }

  @Test
  fun `the follow pane draws the lead's border while the lead lasts, and the widget counts guests`() {
    val users = UserManager.getInstance(project)
    val lifetime = LifetimeDefinition()
    val controller = StatePaneController(users)
    val layer = JLayeredPane()
    val view = JPanel().also { layer.add(it); it.setBounds(0, 0, 100, 50) }
    controller.start(lifetime, view, layer)
    controller.state.set(State.FOLLOWING)
    val lead = RdUserModel("Guest-1", "Guest", colorIndex = 2)
    users.lead.set(lead)
    assertEquals(lead.getBackgroundColor(), controller.top.background)
    assertSame(layer, controller.left.parent)
    users.lead.set(null)
    assertNull(controller.left.parent)

    val control = CWMControl(lifetime)
    users.users.add(RdUserModel("Host", "Host"))
    control.updateProject(project)
    assertFalse(control.circles.view.isVisible)
    users.users.add(lead)
    assertTrue(control.circles.view.isVisible)
    users.sessionEnabled.set(true)
    assertTrue(control.sessionEnabled)
    lifetime.terminate()
  }

  @Test
  fun `the followed icon draws its outline in the given colour`() {
    val icon = FollowedIconNewUi(Color.RED, 16)
    val image = BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB)
    icon.paintIcon(JPanel(), image.createGraphics(), 8, 8)
    assertEquals(16, icon.iconWidth)
    assertTrue((0 until 32).any { x -> (0 until 32).any { y -> image.getRGB(x, y) and 0xFFFFFF == 0xFF0000 } })
  }

  @Test
  fun `the diagnostics tab writes timings to the connection config and shows the pings`() {
    val lifetime = LifetimeDefinition()
    val model = ConnectionConfigInternalWidgetModel(lifetime)
    model.pingsIntervalProperty.set(42.seconds)
    assertEquals(42.seconds, ConnectionConfig.instance.pingsInterval)
    val grid = ConnectionConfigInternalWidgetTab(model).getControl(lifetime, Property(true), Property("Guest-1")) as BeGrid
    val pingRow = grid.items[1].control as BeGrid
    val pingLabel = pingRow.items[1].control as BeLabel
    model.pingUiProperty.set(17)
    assertEquals("17", pingLabel.text.value)
    assertEquals(30, pingLabel.margin.value!!.margin.left)
    lifetime.terminate()
  }

  @Test
  fun `collecting zipped logs runs from the descriptor's action in a session`(@TempDir dir: Path) {
    Files.writeString(Files.createDirectories(dir.resolve("log")).resolve("host.log"), "line")
    System.setProperty("host.log.path", dir.resolve("log").toString())
    val out = java.io.ByteArrayOutputStream()
    val old = System.out
    System.setOut(java.io.PrintStream(out, true))
    try {
      assertTrue(SessionCommand.run(project, "Session.CollectZippedLogs"))
    }
    finally {
      System.setOut(old)
      System.clearProperty("host.log.path")
    }
    val zip = out.toString().lines().single { it.startsWith("reveal ") }.removePrefix("reveal ")
    java.util.zip.ZipFile(zip).use { assertEquals("line", String(it.getInputStream(it.getEntry("host.log")).readAllBytes())) }
  }

  @Test
  fun `the shared config folder hands accepted files on until the processor stops`(@TempDir dir: Path) {
    for (name in listOf("a.xml", "b.xml", "c.txt")) Files.writeString(dir.resolve(name), name)
    val provider = SharedConfigFolderStreamProvider(dir)
    val seen = mutableListOf<String>()
    provider.processChildren("", { it.endsWith(".xml") }) { name, stream, _ -> seen += name + "=" + String(stream.readAllBytes()); false }
    val (name, content) = seen.single().split("=")
    assertTrue(name.endsWith(".xml"))
    assertEquals(name, content)
    assertFalse(provider.checkFile(dir.resolve("../outside.xml")))
    var read: String? = null
    assertTrue(provider.read("c.txt") { read = it?.readAllBytes()?.let(::String) })
    assertEquals("c.txt", read)
  }
}
