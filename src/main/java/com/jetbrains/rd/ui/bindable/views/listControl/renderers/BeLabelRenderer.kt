/*
 * Renders a BeLabel model into a non-editable SimpleColoredComponent cell. reset gets a component
 * from getElement and passes the label's text, icon, cell settings, text settings and tooltip to
 * resetLabel, which clears and refills it. addUpdate attaches the caller's update callback to
 * changes of the label's text and visibility for the given lifetime. resetLabel lives in the
 * companion, so it can be called with values that do not come from a BeLabel.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ui.SimpleColoredComponent
import com.intellij.ui.SimpleTextAttributes
import com.intellij.ui.speedSearch.SpeedSearchUtil
import com.intellij.util.ui.JBUI
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextSettings
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.utils.BeComponents
import com.jetbrains.rd.ui.bindable.views.utils.getFont
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.annotations.Nls
import javax.swing.JComponent

class BeLabelRenderer : RdMultiRenderer<SimpleColoredComponent, BeLabel>() {
    override val isEditable: Boolean
        get() = false


    override fun containsEditor(model: BeLabel): Boolean = false

    override fun getNewInstance(isEditor: Boolean, model: BeLabel): SimpleColoredComponent = BeComponents.getNewSCCInstance(true)

    /**
     * Only text and visibility are watched, so a change to the icon or tooltip alone does not
     * trigger the update callback.
     */
    override fun addUpdate(element: BeLabel, lifetime: Lifetime, update: () -> Unit) {
        element.text.change.advise(lifetime, BeLabelRendererAddUpdateClosure(update))
        element.visible.change.advise(lifetime, BeLabelRendererAddUpdateClosure2(update))
    }

    override fun reset(component: JComponent?, value: BeLabel, settings: RdCellSettings): SimpleColoredComponent {
        return getElement(settings.isEditor, value).apply {
            resetLabel(this, value.text.value, value.icon.value, settings, value.settings, value.tooltip.value)
        }
    }

    companion object {
        fun resetLabel(label: SimpleColoredComponent,
                       @Nls text: String?, icon: IconModel?, settings: RdCellSettings,
                       textSettings: BeTextSettings?, @Nls tooltip: String?, component: JComponent? = null) {
            // The component may be reused for another cell, so clearing first keeps fragments from
            // the previous value from staying appended.
            label.clear()


            label.apply {
                // The prefix check ignores case, so "<HTML>..." also goes through appendHTML. A
                // null text becomes an empty fragment.
                if (text != null && text.startsWith("<html>", true)) {
                    appendHTML(text, SimpleTextAttributes.REGULAR_ATTRIBUTES)
                } else {
                    append(text ?: "")
                }

                val background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
                val foreground = (if (!isEnabled) {
                    JBUI.CurrentTheme.Label.disabledForeground(settings.isSelected)
                } else {
                    BeGridUI.getForeground(settings.isSelected, settings.hasFocus)
                })!!

                if (textSettings != null) {
                    font = textSettings.getFont()
                }

                // Speed-search highlighting needs the owning component. When that component is
                // missing or highlighting is off, the computed grid colors are set directly
                // instead.
                if (settings.applyHighlighting && component != null) {
                    SpeedSearchUtil.applySpeedSearchHighlighting(component, this, false, settings.isSelected)
                } else {
                    setBackground(background)
                    setForeground(foreground)
                }

                this.icon = icon?.fromModel()
                // Non-opaque, so the row background painted beneath the label shows through.
                isOpaque = false
                toolTipText = tooltip
                isEnabled = settings.isEnabled
            }
        }
    }
}
