// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.codeWithMe.ui.AccessNotification
import com.intellij.ide.util.MemberChooser
import com.intellij.notification.Notification
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.ListPopupStep
import com.intellij.openapi.wm.impl.ToolbarComboWidget
import com.intellij.terminal.JBTerminalWidget
import com.intellij.ui.EditorTextField
import com.intellij.util.ui.ColorIcon
import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.platform.codeWithMe.session.wire.storage.WireStorage
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.ui.dialogs.HostDialogsRegistry
import com.jetbrains.rdserver.ui.notification.BackendNotificationsHost
import java.awt.Color
import java.awt.GridLayout
import javax.swing.*

/**
 * `guest dialog|popup|notify|join`: starts a session with one guest and, in the guest's session, does what the host does
 * when the guest's action opens a dialog (a panel of common controls), a chooser popup or a notification; prints
 * what the guest receives and, for the dialog, plays the guest's answers.
 */
object GuestUiCommand {
  private class PanelDialog(project: Project) : DialogWrapper(project) {
    val button = JButton("Apply").apply { addActionListener { println("host: button pressed by the guest") } }
    val nameField = JTextField("value")
    val note = EditorTextField("note")
    val one = JRadioButton("One", true)
    val tree = JTree()
    val terminal = JBTerminalWidget()
    init { init() }
    fun error(text: String) = setErrorText(text)
    override fun createCenterPanel(): JComponent = JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      add(JLabel("Name")); add(nameField); add(note); add(button)
      ButtonGroup().let { group -> listOf(one, JRadioButton("Two")).forEach { group.add(it); add(it) } }
      add(JPanel(GridLayout(0, 2)).apply { "abcde".forEach { add(JLabel("$it")) } })
      add(JComboBox(arrayOf("debug", "release")))
      add(ToolbarComboWidget().apply { text = "main"; isExpandable = true; leftIcons = listOf(ColorIcon(8, Color.RED)) })
      add(terminal); add(tree)
    }
  }

  private class TableDialog(project: Project) : DialogWrapper(project) {
    init { init() }
    override fun createCenterPanel(): JComponent = JTable(arrayOf(arrayOf<Any>("a", 1)), arrayOf<Any>("name", "size"))
  }

  /** Runs [what], printing why it failed if it does (a class whose string table is empty fails on load). */
  private fun attempt(what: String, action: () -> Unit) = try { action() } catch (e: Throwable) {
    println("$what failed: $e${e.cause?.let { " caused by $it at ${it.stackTrace.firstOrNull { f -> f.methodName == "<clinit>" }?.className}" } ?: ""}")
  }

  private fun dump(control: BeControl?, indent: String = "") {
    val text = when (control) {
      is BeLabel -> "label ${control.text.value}"
      is BeTextBox -> "text box ${control.text.value}"
      is BeButton -> "button ${control.text.value}"
      is BeRadioButton -> "radio ${control.text.value} ${control.isSelected.value}"
      is BeTreeGrid -> "tree grid of ${control.fakeRoot.children.map { (it.cells.firstOrNull() as? BeLabel)?.text?.value }}, selected ${control.fakeRoot.children.map { it.isSelected.value }}"
      is BeEditorTextField -> "editor ${control.text.value.replace("\n", "\\n")}"
      is BeComboBox -> "combo ${control.items} selected ${control.selectedIndex.value}"
      is BeToolbarComboWidget -> "toolbar widget ${control.text.value}, ${control.leftIcons.size} icon(s), expandable ${control.isExpandable.value}"
      is BeGrid -> if (control.orientation == BeGrid.Orientation.Span) "grid " + control.items.joinToString(" ") { (if (it.newRow) "| " else "") + (it.control as? BeLabel)?.text?.value } else control.javaClass.simpleName
      else -> control?.javaClass?.simpleName
    }
    println("$indent$text")
    if (control is BeGrid && control.orientation != BeGrid.Orientation.Span) control.items.forEach { dump(it.control, "$indent  ") }
  }

  /** `guest join`: the host's part of a guest asking to join: the host is asked first; the guest's session starts once accepted. */
  private fun join(project: Project): Boolean {
    val request = LifetimeDefinition()
    val id = SessionCommand.guestId
    val wire = WireStorage().apply { addConnection(id, request) }
    val accepted = AccessNotification.showNewAccessNotification(project, request, id.value, id, id.value.hashCode().toString(16), null, wire).get()
    println("host: ${id.value} ${if (accepted) "accepted" else "declined"}")
    if (accepted) SessionCommand.run(project, "-")
    return accepted
  }

  @JvmStatic
  fun run(project: Project, what: String): Boolean {
    if (what == "join") return try { join(project) } catch (e: Throwable) { System.err.println("guest join failed: ${ComponentFactory.failure(e)}"); false }
    return SessionCommand.asGuest(project) { session ->
      try {
        when (what) {
          "dialog" -> {
            val dialog = PanelDialog(project)
            dialog.error("Name is taken")
            dialog.show()
            val dialogs = session.backend.getService(HostDialogsRegistry::class.java)!!.dialogs
            val model = dialogs.single()
            dump(model.content)
            fun all(c: BeControl?): List<BeControl> = listOfNotNull(c) + ((c as? BeGrid)?.items?.flatMap { all(it.control) } ?: emptyList())
            val guest = all(model.content)
            guest.filterIsInstance<BeButton>().single().click.fire(Unit)
            dialog.nameField.text = "set by the host"; dialog.note.text = "note by the host"; dialog.error("Name is too long")
            dialog.terminal.terminalTextBuffer.historyBuffer.lines = "$ ls\n"; dialog.terminal.terminalTextBuffer.screenLines = "README.md"
            dialog.tree.expandRow(1); SwingUtilities.invokeAndWait {}; dialog.tree.setSelectionRow(2)
            println("guest sees the host's changes:"); dump(model.content)
            guest.filterIsInstance<BeRadioButton>().first().isSelected.set(false)
            println("guest unselected radio One: host ${dialog.one.isSelected}, guest ${guest.filterIsInstance<BeRadioButton>().first().isSelected.value}")
            (all(model.content).filterIsInstance<BeTreeGrid>().single()).fakeRoot.children[2].isSelected.set(false)
            println("guest unselected line 3 of the tree: host's selected rows ${dialog.tree.selectionRows?.toList()}")
            model.result.set(DialogResult.OK)
            println("host: dialog closed with exit code ${dialog.exitCode}")
            attempt("a table in a dialog") { TableDialog(project).show() }
            val chooser = MemberChooser(arrayOf("getName", "setName"), project)
            val shown = chooser.show()
            val chooserModel = dialogs.last()
            println("member chooser:"); dump(chooserModel.content)
            session.lifetime.terminate()
            println("the guest left: member chooser closed with exit code ${chooser.exitCode}, its result ${chooserModel.result.valueOrNull}, show future ${if (shown.isDone) "completed" else "pending"}")
            true
          }
          "popup" -> {
            attempt("chooser popup") { JBPopupFactory.getInstance().createPopupChooserBuilder(listOf("Yes", "No"))
              .setItemChosenCallback { println("host: the guest chose $it") }.createPopup().also { println("popup: $it") } }
            val step = object : ListPopupStep<String> {
              override val title = "Run"; override val values = listOf("app", "tests"); override fun getTextFor(value: String) = value
              override fun onChosen(selectedValue: String, finalChoice: Boolean) = null.also { println("host: the guest chose $selectedValue") }
            }
            attempt("list popup") { println("popup: " + JBPopupFactory.getInstance().createListPopup(project, step) { DefaultListCellRenderer() }) }
            true
          }
          "notify" -> {
            Notification("guest", "Build", "finished").notify(project)
            val host = session.backend.getService(BackendNotificationsHost::class.java)!!
            println("guest's notifications: ${host.model.notifications.map { it.title + ": " + it.content }}")
            true
          }
          else -> false
        }
      }
      catch (e: Throwable) {
        System.err.println("guest $what failed: $e")
        e.printStackTrace()
        false
      }
    }
  }
}
