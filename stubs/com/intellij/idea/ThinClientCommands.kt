// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.openapi.components.service
import com.intellij.pom.Navigatable
import com.intellij.ssh.config.unified.SshConfig
import com.jetbrains.gateway.ssh.TerminalFacade
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import com.jetbrains.thinclient.navigation.FrontendNavigatableHost

/** The launcher's and the thin client's commands: open an SSH terminal on a host, navigate to a backend item by id. */
object ThinClientCommands {
  fun sshTerminal(host: String): Boolean {
    service<TerminalFacade>().showDialog(SshConfig(host), "SSH terminal: $host")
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
