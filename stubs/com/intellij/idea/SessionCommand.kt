// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.rd.ide.model.projectViewModel
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.FrontendAppSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.thinclient.debugger.ThinClientDebuggerHost

/**
 * A session between this backend and one guest client in this process: one protocol, the
 * backend's sessions for the guest and the client end's own sessions, all on it, so what one end
 * sets on a model the other sees.
 */
class Session(val lifetime: LifetimeDefinition, val protocol: Protocol, val backendProject: ClientProjectSession, val clientProject: ClientProjectSession) {
  val backend get() = backendProject.appSession as ClientAppSessionImpl
  val client get() = clientProject.appSession as ClientAppSessionImpl
}

object SessionCommand {
  val guestId = ClientId("Guest-1")

  /**
   * A guest joins [project] as the host makes it join: the backend's application and project sessions
   * for the guest and the client end's own, each with its preload services; the client end's session
   * listeners are told, and the whole session lasts until [lifetime] ends, when the guest leaves.
   */
  @JvmStatic
  @JvmOverloads
  fun start(project: Project, lifetime: LifetimeDefinition = LifetimeDefinition()): Session {
    val protocol = Protocol("session", lifetime)
    val backendProject = ClientSessionsManager.connect(project, guestId, protocol, lifetime)
    FrontendAppSession.current = FrontendAppSession(protocol)
    val client = ClientAppSessionImpl(guestId, ClientType.FRONTEND, protocol, lifetime)
    ComponentFactory.preload("com.intellij.applicationService", client, *ClientType.FRONTEND.descriptorKinds)
    val clientProject = ClientProjectSession(project, client)
    lifetime.onTermination { Disposer.dispose(clientProject) }
    ComponentFactory.preload("com.intellij.projectService", clientProject, *ClientType.FRONTEND.descriptorKinds)
    println("guest ${guestId.value} joined ${project.name}")
    ApplicationManager.getApplication().messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, client)
    lifetime.onTermination { println("guest ${guestId.value} left") }
    return Session(lifetime, protocol, backendProject, clientProject)
  }

  /** Starts a session, runs [block] as its guest (the guest's client id current) and ends it: the guest leaves. */
  fun <T> asGuest(project: Project, block: (Session) -> T): T {
    val session = start(project)
    try {
      return ClientId.withClientId(session.backend.clientId) { block(session) }
    }
    finally {
      session.lifetime.terminate()
    }
  }

  /** `session ACTION_ID`: starts a session, performs the action for the guest (`-` for none), prints the sessions and ends it. */
  @JvmStatic
  fun run(project: Project, actionId: String): Boolean {
    val session = start(project)
    try {
      println("session started: backend ${session.backend}, client ${session.client} on ${session.protocol}")
      // the pane three levels deep; a deeper folder's contents are written as [...]
      fun item(item: ProjectViewPaneModel.Item, depth: Int): String = item.name + when {
        item.children.isEmpty() -> ""
        depth == 0 -> " [...]"
        else -> item.children.joinToString(", ", " [", "]") { item(it, depth - 1) }
      }
      session.protocol.projectViewModel.panes.forEach { (id, pane) -> println("guest's project view pane $id: ${item(pane.root, 3)}") }
      if (actionId == "Session.Debug") {
        // the guest debugs through its client's debug runner: the backend starts it and the client's session follows
        val started = session.clientProject.getServiceIfCreated(ThinClientDebuggerHost::class.java)!!.execute(1, false).blockingGet(0)
        println("client: ${started?.displayName ?: "no debug session"} for command 1")
        return started != null
      }
      // the guest's action gets the data its request carries (project, session) and what the backend's providers add
      val sent = DataProvider { id -> if (BackendDataKeys.PROJECT_SESSION.`is`(id)) session.backendProject else if (CommonDataKeys.PROJECT.`is`(id)) project else null }
      return actionId == "-" || ClientId.withClientId(session.backend.clientId) { Main.performAction(project, actionId, context = BackendActionDataProvider.createDataContext(sent)) }
    }
    finally {
      session.lifetime.terminate()
      UserManager.getInstance(project).let { println("session ended; the project's users: ${it.users.map { user -> user.name }}, hasGuests ${it.hasGuests.value}, session on ${it.sessionEnabled.value}") }
    }
  }
}
