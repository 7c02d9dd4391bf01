/*
 * Renders a BeSpinner as a borderless JBIntSpinner whose bounds and number are copied from the
 * model on each reset. For editor instances, a change listener writes the spinner's number back
 * into the model's value property. addUpdate re-runs the update callback whenever the model value
 * changes.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ide.ui.UINumericRange
import com.intellij.ui.JBIntSpinner
import com.intellij.util.ui.JBUI
import com.jetbrains.ide.model.uiautomation.BeSpinner
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

class BeSpinnerRenderer : RdMultiRenderer<JBIntSpinner, BeSpinner>() {
    override val isEditable: Boolean
        get() = true

    override fun containsEditor(model: BeSpinner): Boolean = true

    override fun getNewInstance(isEditor: Boolean, model: BeSpinner): JBIntSpinner {
        // Starts at 0 with bounds covering the whole Int range; the model's own min and max, set
        // in reset, narrow it to the real limits.
        return JBIntSpinner(UINumericRange(0, Int.MIN_VALUE, Int.MAX_VALUE)).apply {
            this.border = JBUI.Borders.empty(0, 0, 0, 0)
        }
    }

    override fun addUpdate(element: BeSpinner, lifetime: Lifetime, update: () -> Unit) {
        element.value.change.advise(lifetime, BeSpinnerRendererAddUpdateClosure(update))
    }

    override fun reset(component: JComponent?, value: BeSpinner, settings: RdCellSettings): JBIntSpinner {
        return getElement(settings.isEditor, value).apply {
            setMax(value.maxValue)
            setMin(value.minValue)

            // The cast requires the model value to be an Int; any other type throws
            // ClassCastException here.
            number = value.value.value as Int

            if (settings.isEditor) {
                addChangeListener { value.value.set(number) }
            }

            toolTipText = value.tooltip.value
        }
    }
}
