package com.jetbrains.rd.ui.bindable

import com.intellij.idea.SessionCommand
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.ui.popup.list.ListPopupImpl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.BeEventLog
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeListPopupLine
import com.jetbrains.rd.ide.model.BeListPopupStep
import com.jetbrains.rd.ide.model.WizardPopupContent
import com.jetbrains.rd.ui.bindable.popup.PopupProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextField

class BindableTest {
  private val session = SessionCommand.start(com.intellij.idea.Main.start(java.nio.file.Path.of("")))

  @Test
  fun `the component map keeps a pairing while its lifetime lives`() {
    val storage = ConverterStorage.getInstance(session.backend)
    val lifetime = LifetimeDefinition()
    val component = JLabel()
    val model = BeControl().also { it.dataId.set(7) }
    storage.storeComponent(component, model, lifetime)
    storage.storeComponent(JLabel(), BeControl().also { it.dataId.set(7) }, lifetime)
    assertSame(component, storage.tryGetComponentByDataId(7))
    assertEquals(7, ConverterStorage.getComponentId(component, session.backend))
    assertSame(model, storage.tryGetDataByDataId("7")!!.first)
    assertNull(storage.tryGetDataByDataId("x"))
    lifetime.terminate()
    assertNull(storage.tryGetComponentByDataId(7))
    storage.storeComponent(component, model, Lifetime.Eternal)
    assertNull(storage.tryGetModelByComponent(component))
    session.lifetime.terminate()
  }

  @Test
  fun `an action with no id and no model is sent enabled under a fresh id and not tracked`() {
    val manager = BeActionManager.getInstance(session.backend)
    val action = object : AnAction("Local") { override fun actionPerformed(e: AnActionEvent) {} }
    val lifetime = LifetimeDefinition()
    val beAction = manager.getBeAction(lifetime, action)!!
    assertTrue(beAction.enabled.value)
    assertEquals(36, beAction.actionId.length)
    assertNotEquals(beAction.actionId, manager.getBeAction(lifetime, action)!!.actionId)
    assertNull(manager.getFakeId(action))
    assertNull(manager.getAction(beAction.actionId))
    lifetime.terminate()
    session.lifetime.terminate()
  }

  @Test
  fun `dialogs' event logs stack, and focus goes to the first input`() {
    val logs = UILogManager.getInstance()
    val outer = LifetimeDefinition()
    val inner = LifetimeDefinition()
    val outerDialog = BeDialog(eventLog = BeEventLog())
    logs.registerHolder(outerDialog, outer)
    logs.registerHolder(BeDialog(eventLog = BeEventLog()), inner)
    logs.registerHolder(BeDialog(), inner)
    inner.terminate()
    assertSame(outerDialog, logs.currentHolder!!.control)
    outer.terminate()
    assertNull(logs.currentHolder)

    val field = JTextField()
    val disabledParent = JPanel().apply { isEnabled = false; add(JLabel()); add(field) }
    assertSame(field, findFirstFocusableControl(JPanel().apply { add(JLabel()); add(disabledParent) }))
    session.lifetime.terminate()
  }

  @Test
  fun `a wizard popup lists the step's lines through the popup provider`() {
    val step = BeListPopupStep("Run", 2, listOf(BeListPopupLine("first"), BeListPopupLine("second", isSelectable = false)))
    val lifetime = LifetimeDefinition()
    val popup = PopupProvider.createPopup(lifetime, null, BeAbstractPopup(WizardPopupContent(step))) as ListPopupImpl
    assertEquals(2, popup.maxRowCount)
    val list = popup.list
    val rendered = (0 until list.model.size).map {
      val label = list.cellRenderer.getListCellRendererComponent(list, list.model.getElementAt(it), it, false, false) as JLabel
      label.text to label.isEnabled
    }
    assertEquals(listOf("first" to true, "second" to false), rendered)
    var chosen = false
    step.lines[0].chosen.advise(lifetime) { chosen = true }
    popup.listStep.onChosen(step.lines[0], true)
    assertTrue(chosen)
    lifetime.terminate()
    session.lifetime.terminate()
  }
}
