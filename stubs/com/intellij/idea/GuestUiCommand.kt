// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.jetbrains.ide.model.uiautomation.*
import javax.swing.*

/**
 * `guest dialog|popup|notify|join`: starts a session with one guest and, in the guest's session, does what the host does
 * when the guest's action opens a dialog (a panel of common controls), a chooser popup or a notification; prints
 * what the guest receives and plays the guest's answer.
 */
object GuestUiCommand {
  private class PanelDialog(project: Project) : DialogWrapper(project) {
    val button = JButton("Apply").apply { addActionListener { println("host: button pressed by the guest") } }
    init { init() }
    override fun createCenterPanel(): JComponent = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      add(JLabel("Name")); add(JTextField("value")); add(button)
      add(JRadioButton("One", true)); add(JRadioButton("Two"))
      add(JTree())
    }
  }

  private fun dump(control: BeControl?, indent: String = "") {
    val text = when (control) {
      is BeLabel -> "label ${control.text.value}"
      is BeTextBox -> "text box ${control.text.value}"
      is BeButton -> "button ${control.text.value}"
      is BeRadioButton -> "radio ${control.text.value} ${control.isSelected.value}"
      is BeTreeGrid -> "tree grid of ${control.fakeRoot.children.size} lines"
      else -> control?.javaClass?.simpleName
    }
    println("$indent$text")
    if (control is BeGrid) control.items.forEach { dump(it.control, "$indent  ") }
  }

  /** `guest join`: the host's part of a guest asking to join: the host is asked first; the guest's session starts once accepted. */
  private fun join(project: Project): Boolean {
    val request = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
    val id = SessionCommand.guestId
    val accepted = com.intellij.codeWithMe.ui.AccessNotification.showNewAccessNotification(project, request, id.value, id, id.value.hashCode().toString(16), null, null).get()
    println("host: ${id.value} ${if (accepted) "accepted" else "declined"}")
    if (accepted) SessionCommand.run(project, "-")
    return accepted
  }

  @JvmStatic
  fun run(project: Project, what: String): Boolean {
    if (what == "join") return try { join(project) } catch (e: Throwable) { System.err.println("guest join failed: $e"); false }
    val session = SessionCommand.start()
    try {
      return ClientId.withClientId(session.backend.clientId) {
        when (what) {
          "dialog" -> {
            val dialog = PanelDialog(project)
            dialog.show()
            val model = session.backend.getService(com.jetbrains.rdserver.ui.dialogs.HostDialogsRegistry::class.java)!!.dialogs.single()
            dump(model.content)
            fun find(c: BeControl?): BeButton? = c as? BeButton ?: (c as? BeGrid)?.items?.firstNotNullOfOrNull { find(it.control) }
            find(model.content)?.click?.fire(Unit)
            model.result.set(DialogResult.OK)
            println("host: dialog closed with exit code ${dialog.exitCode}")
            true
          }
          "popup" -> {
            JBPopupFactory.getInstance().createPopupChooserBuilder(listOf("Yes", "No"))
              .setItemChosenCallback { println("host: the guest chose $it") }.createPopup().also { println("popup: $it") }
            true
          }
          "notify" -> {
            Notification("guest", "Build", "finished").notify(project)
            val host = session.backend.getService(com.jetbrains.rdserver.ui.notification.BackendNotificationsHost::class.java)!!
            println("guest's notifications: ${host.model.notifications.map { it.title + ": " + it.content }}")
            true
          }
          else -> false
        }
      }
    }
    catch (e: Throwable) {
      System.err.println("guest $what failed: $e")
      e.printStackTrace()
      return false
    }
    finally {
      session.lifetime.terminate()
    }
  }
}
