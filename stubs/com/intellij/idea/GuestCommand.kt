// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project

/** `guest action ID`: a guest joins the project and performs the action as that guest. */
object GuestCommand {
  fun run(project: Project, args: List<String>): Boolean {
    if (args.size < 2 || args[0] != "action") {
      System.err.println("usage: guest action ID")
      return false
    }
    val session = ClientSessionsManager.connect(project, ClientId("Guest"))
    println("guest ${session.clientId.value} joined")
    return ClientId.withClientId(session.clientId) { Main.performAction(project, args[1]) }
  }
}
