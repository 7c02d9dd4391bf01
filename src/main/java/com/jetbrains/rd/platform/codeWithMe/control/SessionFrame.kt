package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.userModel
import com.jetbrains.rd.platform.codeWithMe.control.following.State
import com.jetbrains.rd.platform.codeWithMe.control.following.StatePaneController
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rdclient.client.protocol
import javax.swing.JLayeredPane
import javax.swing.JPanel

/**
 * The client's frame of a project while the session lasts: the session control, following the participants, and, over its content,
 * the follow-state panes, whose state follows the lead and the followers; the project's users are kept in step with the session's.
 */
class SessionFrame(session: ClientProjectSession) {
  val layeredPane = JLayeredPane()
  /**
   * A JLayeredPane has no layout manager, so the content needs explicit bounds.
   */
  val content = JPanel().also { layeredPane.add(it, JLayeredPane.DEFAULT_LAYER); it.setBounds(0, 0, 1024, 768) }
  /**
   * Everything below lasts as long as the protocol's lifetime.
   */
  private val lifetime = session.appSession.protocol.lifetime
  private val users = UserManager.getInstance(session.project)
  val control = CWMControl(lifetime).also { it.updateProject(session.project) }
  val statePanes = StatePaneController(users).also { it.start(lifetime, content, layeredPane) }

  init {
    // A lead wins over followers. FOLLOWED applies only when there is no lead.
    val update = { _: Any? ->
      statePanes.state.set(when { users.lead.value != null -> State.FOLLOWING; users.followers.isNotEmpty() -> State.FOLLOWED; else -> State.NONE })
    }
    // A change of either one recomputes the state from both.
    users.lead.advise(lifetime, update)
    users.followers.advise(lifetime, update)
    users.keepInStep(lifetime, session.appSession.protocol.userModel, session.clientId)
  }
}
