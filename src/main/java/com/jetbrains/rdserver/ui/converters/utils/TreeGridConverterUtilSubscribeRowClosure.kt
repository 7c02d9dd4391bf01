package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.ui.ClickListener
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException

import javax.swing.JComponent
import javax.swing.ListSelectionModel

// Wrapper class for row selection and click dispatch
internal class TreeGridConverterUtilSubscribeRowClosure(
  private val selectionModel: ListSelectionModel,
  private val row: Int,
  private val rowModel: BeTreeGridLine,
  private val component: JComponent
) : (Unit) -> Unit {
  override fun invoke(it: Unit) {
    if (selectionModel.isSelectedIndex(row)) {
      rowModel.isSelected.set(true)
    }
    // Event time comes from a method resolved through the reflection helper
    val arguments = ReflectionLookup.packArgs()
    val method = ReflectionLookup.resolveMethod(1741012484390676562L, 138351742097673L)
    val eventTime = try {
      method.invoke(null, *arguments) as Long
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Simulate a double click on the row's component
    component.dispatchEvent(
      ClickListener.SyntheticClickEvent(component, eventTime, InputEvent.BUTTON1_DOWN_MASK, 0, 0, 2, false, MouseEvent.BUTTON1))
  }
}
