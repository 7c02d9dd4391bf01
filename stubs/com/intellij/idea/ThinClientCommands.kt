// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.openapi.components.service
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.pom.Navigatable
import com.intellij.ssh.config.unified.SshConfig
import com.jetbrains.gateway.ssh.TerminalFacade
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import com.jetbrains.thinclient.navigation.FrontendNavigatableHost
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread

/** The launcher's and the thin client's commands: open an SSH terminal on a host, navigate to a backend item by id. */
object ThinClientCommands {
  /** The terminal dialog on [host]; the lines typed on standard input go to its shell, and what comes back is printed. */
  fun sshTerminal(host: String): Boolean {
    try {
      service<TerminalFacade>().showDialog(SshConfig(host), "SSH terminal: $host")
    }
    catch (e: ExecutionException) {
      System.err.println("cannot open the terminal: ${e.message}")
      return false
    }
    val dialog = DialogWrapper.findInstanceFromFocus() ?: return false
    val tty = dialog.contentPane.components.filterIsInstance<ShellTerminalWidget.TerminalPanel>().single().ttyConnector!!
    val screen = thread {
      val buffer = CharArray(1024)
      while (true) print(String(buffer, 0, tty.read(buffer, 0, buffer.size).takeIf { it > 0 } ?: break)).also { System.out.flush() }
    }
    System.`in`.bufferedReader().lineSequence().takeWhile { tty.isConnected }.forEach { tty.write(it + "\n") }
    if (tty.isConnected) tty.write("exit\n")
    val exitCode = tty.waitFor()
    screen.join()
    println("shell ended with exit code $exitCode")
    return true
  }

  fun navigate(name: String): Boolean {
    val id = NavigatableApi.getInstance().register(object : Navigatable {
      override fun navigate(requestFocus: Boolean) = println("navigated to $name (focus: $requestFocus)")
      override fun canNavigate() = true
      override fun canNavigateToSource() = true
    })
    println("backend item $name has id $id")
    service<FrontendNavigatableHost>().navigate(id, true)
    return true
  }
}
