/*
 * Checks how UI components and protocol models are paired and bound across one backend/client
 * session. ConverterStorage maps Swing components to models by data id, and BeActionManager turns
 * actions into models, giving fake ids to actions that have none. A dialog shown for a guest
 * becomes a registry model tied to the event log. Backend popups, toolbar widgets and actions
 * become client-side Swing views. Each test ends by terminating the session's lifetime.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.wm.impl.ToolbarComboWidget
import com.jetbrains.ide.model.uiautomation.BeToolbarComboWidget
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.ide.model.ActionModel
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rdserver.ui.dialogs.HostDialogsRegistry
import com.jetbrains.rdserver.ui.popup.BackendPopupModelHost
import java.nio.file.Path
import javax.swing.JComponent
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.jetbrains.ide.model.uiautomation.BeBackendIdeAction
import com.intellij.ui.popup.list.ListPopupImpl
import com.jetbrains.rdserver.printed
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.BeEventLog
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.ide.model.BeListPopupStep
import com.jetbrains.rd.ide.model.WizardPopupContent
import com.jetbrains.rd.ui.bindable.popup.FrontendPopupHost
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.ViewableList
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField

class BindableTest {
  /**
   * JUnit makes a new instance for each test method, so each test starts its own session here.
   */
  private val session = SessionCommand.start(Main.start(Path.of("")))

  @Test
  fun `the component map keeps a pairing while its lifetime lives`() {
    val storage = ConverterStorage.getInstance(session.backend)
    val lifetime = LifetimeDefinition()
    val component = JLabel()
    val model = BeControl().also { it.dataId.set(7) }
    storage.storeComponent(component, model, lifetime)
    // A second pairing under the same data id 7 does not replace the first, so the lookup below
    // still returns the first label.
    storage.storeComponent(JLabel(), BeControl().also { it.dataId.set(7) }, lifetime)
    assertSame(component, storage.tryGetComponentByDataId(7))
    assertEquals(7, ConverterStorage.getComponentId(component, session.backend))
    // The String overload parses the id, so "7" finds the same entry, and a non-numeric "x" gives
    // null rather than throwing.
    assertSame(model, storage.tryGetDataByDataId("7")!!.first)
    assertNull(storage.tryGetDataByDataId("x"))
    lifetime.terminate()
    // Terminating the lifetime the pairing was stored under removes it.
    assertNull(storage.tryGetComponentByDataId(7))
    storage.storeComponent(component, model, Lifetime.Eternal)
    // For a pairing stored under Lifetime.Eternal, the test expects tryGetModelByComponent to give
    // no model.
    assertNull(storage.tryGetModelByComponent(component))
    session.lifetime.terminate()
  }

  @Test
  fun `an action with no id gets its model from its template presentation and is tracked under a fresh id while a model of it lives`() {
    val manager = BeActionManager.getInstance(session.backend)
    val action = object : AnAction("Local") { override fun actionPerformed(e: AnActionEvent) {} }
    val lifetime = LifetimeDefinition()
    // This action exists only as an object with a template presentation. The manager therefore
    // assigns it a fake id and takes the enabled state and the text "Local" from that
    // presentation.
    val beAction = manager.getBeAction(lifetime, action)!!
    assertTrue(beAction.enabled.value)
    assertEquals("Local", (beAction.presentation as ActionModel).text)
    assertEquals(beAction.actionId, manager.getFakeId(action))
    assertSame(action, manager.getAction(beAction.actionId))
    val second = LifetimeDefinition()
    // A second model of the same action reuses the fake id. The asserts after each terminate show
    // that the id stays tracked until every lifetime that asked for a model has ended.
    assertEquals(beAction.actionId, manager.getBeAction(second, action)!!.actionId)
    lifetime.terminate()
    assertSame(action, manager.getAction(beAction.actionId))
    assertEquals(beAction.actionId, manager.getFakeId(action))
    second.terminate()
    assertNull(manager.getFakeId(action))
    session.lifetime.terminate()
  }

  @Test
  fun `a dialog shown to the guest holds the current event log and focuses its first enabled input`() {
    val field = JTextField()
    ClientId.withClientId(session.backend.clientId) { // made and shown in the guest's session, as for a guest's action
      object : DialogWrapper(null) {
        init { init() }
        /**
         * The label comes first but takes no input. The text field sits inside a disabled panel,
         * yet it is itself enabled, and the test expects it to get the focus.
         */
        override fun createCenterPanel(): JComponent = JPanel().apply { add(JLabel("Name")); add(JPanel().apply { isEnabled = false; add(field) }) }
      }.show()
    }
    val model = HostDialogsRegistry.getInstance(session.backend).dialogs.single()
    // While the dialog is shown, its model is the control of the current event-log holder.
    assertSame(model, UILogManager.getInstance().currentHolder!!.control)
    assertEquals(ConverterStorage.getComponentId(field, session.backend), model.focusedControlId.valueOrNull)
    // Setting a result closes the dialog, which clears the event-log holder.
    model.result.set(DialogResult.OK)
    assertNull(UILogManager.getInstance().currentHolder)
    session.lifetime.terminate()
  }

  @Test
  fun `RD-12 the client's popup host shows the backend's wizard popup, and the view factory binds toolbar widgets and backend actions`() {
    // The step has the title "Run" and a maximum of 2 rows. Its first line ends with a ">" label
    // as its last element, and its second line is not selectable.
    val step = BeListPopupStep("Run", 2, ViewableList(mutableListOf(BeListPopupLine("first", lastElement = BeLabel(">")), BeListPopupLine("second", isSelectable = false))))
    val popups = BackendPopupModelHost.getInstance(session.backend).uiModel.activePopups
    // Putting a popup under key 7 on the backend makes the client's FrontendPopupHost show a
    // ListPopupImpl under the same key.
    popups[7] = BeAbstractPopup(WizardPopupContent(step))
    val popup = session.client.getService(FrontendPopupHost::class.java)!!.popups[7] as ListPopupImpl
    assertEquals(2, popup.maxRowCount)
    val list = popup.list
    // Renders a row the way the list would, unselected and unfocused, so the asserts see the
    // component the renderer builds.
    fun render(row: Int) = list.cellRenderer.getListCellRendererComponent(list, list.model.getElementAt(row), row, false, false)
    val first = render(0) as JPanel // a line with a next step is drawn ended by its last element
    assertEquals("first" to ">", (first.getComponent(0) as JLabel).text to ((first.getComponent(1) as JPanel).getComponent(0) as JLabel).text)
    val second = render(1) as JLabel
    // An unselectable line is drawn as a disabled label.
    assertEquals("second" to false, second.text to second.isEnabled)
    var chosen = false
    step.lines[0].chosen.advise(session.lifetime) { chosen = true }
    // Choosing a line in the client popup fires that line's chosen signal on the backend model.
    popup.listStep.onChosen(step.lines[0], true)
    assertTrue(chosen)
    step.lines.add(1, BeListPopupLine("third")) // the list follows the step's lines
    assertEquals(listOf("first", "third", "second"), (0 until list.model.size).map { (list.model.getElementAt(it) as BeListPopupLine).text })
    // Removing the backend entry removes the popup from the client host as well.
    popups.remove(7)
    assertFalse(session.client.getService(FrontendPopupHost::class.java)!!.popups.containsKey(7))

    val widget = BeToolbarComboWidget().apply { text.set("main") }
    // The view holds the ToolbarComboWidget as its first child, and the widget takes its text from
    // the model.
    val view = widget.getView(session.lifetime).getComponent(0) as ToolbarComboWidget
    assertEquals("main", view.text)
    var expandedAt: ScreenPoint? = null
    widget.doAction.advise(session.lifetime) { expandedAt = it }
    // Expanding the widget on the client fires doAction with a screen point.
    view.doExpand(null)
    assertNotNull(expandedAt)
    // A backend action model with no action behind it is shown as a disabled button with fallback
    // text.
    val action = BeBackendIdeAction(null, "Missing").getView(session.lifetime).getComponent(0) as ActionButton
    assertEquals("Action is unavailable" to false, action.text to action.isEnabled)
    // a backend action's model, as the backend sends it, binds on the client to the action registered under its id
    val logs = ActionManager.getInstance().getAction("Session.CollectZippedLogs")
    val backendAction = BeActionManager.getInstance(session.backend).getBeAction(session.lifetime, logs)!!
    val button = backendAction.getView(session.lifetime).getComponent(0) as ActionButton
    // The client button is bound to the very action instance the manager built the model from.
    assertSame(logs, button.action)
    assertEquals("Collect Zipped Logs", button.text)
    assertTrue(printed { button.doClick() }.startsWith("reveal ")) // a click performs the action: the zip made is revealed
    session.lifetime.terminate()
  }
}
