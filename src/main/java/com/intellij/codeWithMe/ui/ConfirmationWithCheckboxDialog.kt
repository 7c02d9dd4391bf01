package com.intellij.codeWithMe.ui

import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.DoNotAskOption
import javax.swing.Icon
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

/** A message and a checkbox; [options] make no buttons here: [exitCode] is OK (0) or cancel (1), which callers read as the first or second option. */
class ConfirmationWithCheckboxDialog(
  private val message: String,
  dialogTitle: String,
  private val options: Array<String>,
  checkboxText: String,
  checked: Boolean,
  private val defaultOptionIndex: Int,
  private val focusedOptionIndex: Int,
  private val icon: Icon?,
  private val doNotAskOption: DoNotAskOption?,
) : DialogWrapper(null, false, IdeModalityType.IDE) {
  /**
   * Public so callers can read whether it was ticked once the dialog closes.
   */
  val checkBox = JCheckBox(checkboxText, checked)

  init {
    title = dialogTitle
    // init() builds the center panel, so checkBox must be initialized before this block, as it is
    // above.
    init()
  }

  override fun createCenterPanel(): JComponent = JPanel().apply {
    add(JLabel(message, icon, JLabel.LEADING))
    add(checkBox)
  }
}
