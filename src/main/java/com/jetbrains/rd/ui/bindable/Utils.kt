/*
 * Finds the first enabled, focusable input control in a Swing component tree.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.ide.KeyboardAwareFocusOwner
import com.intellij.ui.EditorTextField
import com.intellij.ui.table.JBTable
import com.intellij.ui.treeStructure.Tree
import com.intellij.ui.treeStructure.treetable.TreeTable
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JRadioButton
import javax.swing.JTextField

fun findFirstFocusableControl(component: JComponent?): JComponent? {
    if (component == null) return null
    // A disabled parent is passed over, but its children are still searched.
    if (component.isEnabled && component.canBeFocused()) return component

    val children = component.components.filterIsInstance<JComponent>()
    // Depth-first in child order: the whole subtree of the first child is searched before the
    // second child.
    return children.firstNotNullOfOrNull { findFirstFocusableControl(it) }
}

/**
 * Only the listed input control kinds qualify, and only when their isFocusable is true; labels,
 * panels and other components never count.
 */
private fun JComponent.canBeFocused(): Boolean {
    return when (this) {
        is EditorTextField,
        is JTextField,
        is JCheckBox,
        is JRadioButton,
        is JComboBox<*>,
        is TreeTable,
        is JBTable,
        is Tree,
        is JList<*>,
        is KeyboardAwareFocusOwner -> this.isFocusable
        else -> false
    }
}
