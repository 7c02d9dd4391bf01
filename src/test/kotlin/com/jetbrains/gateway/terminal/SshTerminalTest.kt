/*
 * Exercises the SSH terminal pieces: the registered terminal facade and its dialog, the direct
 * runner with its process and tty connector, and the console options that pick a charset. The
 * dialog test talks to the shell through the connector found inside the dialog. The runner test
 * checks the working directory and the size sent on resize. The options test checks charset
 * fallbacks.
 */
package com.jetbrains.gateway.terminal

import com.intellij.openapi.components.service
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.ssh.config.unified.SshConfig
import com.jediterm.core.util.TermSize
import com.jetbrains.gateway.ssh.TerminalFacade
import com.jetbrains.gateway.ssh.panels.SshConnectionState
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import org.jetbrains.plugins.terminal.shellStartupOptions
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path

class SshTerminalTest {
  /**
   * The dialog's content pane must hold exactly one terminal panel, and its connector is cast to
   * the SSH connector so process and status can be read.
   */
  private fun terminalOf(dialog: SshTerminalDialog) =
    dialog.contentPane.components.filterIsInstance<ShellTerminalWidget.TerminalPanel>().single().ttyConnector as JschProcessTtyConnector

  @Test
  fun `GW-1 the registered facade opens a terminal dialog on the machine's shell, which closes when the shell exits`() {
    val facade = service<TerminalFacade>()
    assertTrue(facade is TerminalFacadeImpl && facade.isTerminalSupported)
    // Registers a project first if the project manager has no default project.
    if (ProjectManager.getInstance().defaultProject == null) ProjectManager.getInstance().projectOpened(ProjectImpl(Path.of("")))
    val dialog = SshTerminalDialog(SshConfig("build.example"), "Terminal")
    dialog.show()
    val connector = terminalOf(dialog)
    assertTrue(dialog.isVisible && connector.isConnected())
    assertEquals("build.example", connector.getName())
    // The shell prints one line and then exits with status 3, which waitFor must report.
    connector.write("echo hello; exit 3\n")
    assertEquals("hello", connector.process.inputStream.bufferedReader().readLine())
    assertEquals(3, connector.waitFor())
    // Polls for up to 100 × 20 ms, about two seconds, for the dialog to close after the shell
    // exits.
    repeat(100) { if (dialog.isVisible) Thread.sleep(20) }
    assertFalse(dialog.isVisible)
  }

  @Test
  fun `a working directory is entered with a quoted cd, and resizing sends no pixel size`() {
    val project = ProjectImpl(Path.of(""))
    // With a non-default port the tab title is host:port, here "h:2222".
    val runner = SshTerminalDirectRunner(project, SshConfig("h", 2222).copyToCredentials(), StandardCharsets.UTF_8)
    assertEquals("h:2222", runner.getDefaultTabTitle())
    // The directory name contains an apostrophe, so pwd only prints the path back if the cd quoted
    // it correctly.
    val dir = Files.createTempDirectory("it's here")
    val process = runner.createProcess(shellStartupOptions(dir.toString()))
    process.outputStream.run { write("pwd\n".toByteArray()); flush() }
    assertEquals(dir.toString(), process.inputStream.bufferedReader().readLine())
    val connector = runner.createTtyConnector(process) as JschProcessTtyConnector
    // Resizing to 120 × 40 sends columns and rows with both pixel dimensions as 0.
    connector.resize(TermSize(120, 40))
    assertEquals(listOf(120, 40, 0, 0), process.channel.ptySize)
    connector.close()
    assertFalse(connector.isConnected())
  }

  @Test
  fun `the console charset is the saved encoding, UTF-8 when none or an unknown one is saved, and loading keeps the state object`() {
    // A fresh provider uses UTF-8. loadState copies into the existing state object instead of
    // replacing it. An unknown encoding name falls back to UTF-8.
    val options = SshConsoleOptionsProvider()
    val state = options.state
    assertEquals(StandardCharsets.UTF_8, options.charset)
    options.loadState(SshConnectionState().apply { myEncoding = "ISO-8859-1" })
    assertSame(state, options.state)
    assertEquals(StandardCharsets.ISO_8859_1, options.charset)
    options.loadState(SshConnectionState().apply { myEncoding = "no-such-charset" })
    assertEquals(StandardCharsets.UTF_8, options.charset)
  }
}
