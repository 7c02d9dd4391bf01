// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.openapi.components.service
import com.intellij.openapi.wm.ex.ProgressIndicatorBase
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.pom.Navigatable
import com.intellij.ssh.config.unified.SshConfig
import com.intellij.ssh.SshException
import com.intellij.ssh.SshSession
import com.jetbrains.gateway.impl.GatewayUIService
import com.jetbrains.gateway.ssh.*
import com.jetbrains.gateway.ssh.deploy.LoggingCommandExecutor
import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import java.net.Socket
import java.nio.file.Files
import java.nio.file.Path
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import com.jetbrains.thinclient.navigation.FrontendNavigatableHost
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread

/** The launcher's and the thin client's commands: open an SSH terminal on a host, connect to a project on it, navigate to a backend item by id. */
object ThinClientCommands {
  /**
   * `ssh-connect USER@HOST PROJECT_DIR`: puts the launcher's agent on the host (it starts the IDE stand-in, [RemoteIde]),
   * checks the host and deploys there, and starts a client on the IDE's join link through a tunnel.
   */
  fun sshConnect(target: String, projectDir: String): Boolean {
    val session = try { SshSession.connect(target.substringBefore('@', ""), target.substringAfter('@')) }
      catch (e: SshException) { return false.also { System.err.println("cannot connect to $target: ${e.message}") } }
    val java = Path.of(System.getProperty("java.home"), "bin", "java")
    val classes = Path.of(RemoteIde::class.java.protectionDomain.codeSource.location.toURI())
    val agent = Files.createTempFile("agent", ".sh")
    Files.writeString(agent, "#!/bin/sh\ncase \"$1\" in\n  selfcheck) [ -x '$java' ] && echo ok || echo 'no Java runtime at $java' ;;\n" +
      "  run-ide) shift; '$java' -cp '$classes' ${RemoteIde::class.java.name} ${ProcessHandle.current().pid()} \"$@\" </dev/null & ;;\nesac\n")
    agent.toFile().setExecutable(true)
    session.upload(agent, GoHighLevelHostAccessor.AGENT)
    val executor = LoggingCommandExecutor(session.host, SshHostTunnelConnector(session)) { session.run(it).stdout }
    val lifetime = LifetimeDefinition()
    GatewayUIService.getServiceInstance().connected.advise(lifetime) {
      val link = LinkedClientManager.getInstance().clients.last().link
      println("connected: $link, where the host's IDE answers: " + Socket(link.host, link.port).use { it.getInputStream().bufferedReader().readLine() })
    }
    try {
      val worker = runBlocking { DeployFlowUtil.checkHostAndDeployWorker(ProgressIndicatorBase(), HostDeployContext<HostDeployInputs>(HostDeployInputs.WithHostInfo(executor))) }
      println("host ${session.user}@${session.host} ran: ${executor.commands}")
      if (worker == null) return false.also { println("the host is not ready: no deploy") }
      val result = runBlocking { DeployFlowUtil.fullDeployCycle(lifetime, HostDeployInputs.FullySpecified(worker, DeployTarget(null, projectDir))) }
      println("deployed: $result")
      return result != null
    }
    catch (e: LinkageError) {
      println("the client's starter fails on load: ${ComponentFactory.failure(e)}")
      return false
    }
    finally {
      lifetime.terminate()
    }
  }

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
