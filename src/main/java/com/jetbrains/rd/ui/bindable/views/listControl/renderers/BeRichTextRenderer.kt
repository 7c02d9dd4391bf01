/*
 * Renders a BeRichText model into a non-editable SimpleColoredComponent. reset gets a component
 * from getElement and hands the rich text, icon, tooltip and text settings to resetRichText.
 * addUpdate ties the update callback to text changes for the lifetime. resetRichText builds the
 * text fragments through applyModel, using the grid background and an optional foreground
 * override, and then sets colors, icon, tooltip and font on the component.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ui.SimpleColoredComponent
import com.intellij.ui.speedSearch.SpeedSearchUtil
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextSettings
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RichTextModel
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.utils.BeComponents
import com.jetbrains.rd.ui.bindable.views.utils.applyModel
import com.jetbrains.rd.ui.bindable.views.utils.getFont
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.annotations.Nls
import javax.swing.JComponent

class BeRichTextRenderer : RdMultiRenderer<SimpleColoredComponent, BeRichText>() {
    override val isEditable: Boolean
        get() = false


    override fun containsEditor(model: BeRichText): Boolean = false

    override fun getNewInstance(isEditor: Boolean, model: BeRichText): SimpleColoredComponent = BeComponents.getNewSCCInstance(true)

    override fun addUpdate(element: BeRichText, lifetime: Lifetime, update: () -> Unit) {
        element.text.change.advise(lifetime, BeRichTextRendererAddUpdateClosure(update))
    }

    override fun reset(component: JComponent?, value: BeRichText, settings: RdCellSettings): JComponent {
        return getElement(settings.isEditor, value).apply {
            // valueOrNull passes null when the text property holds no value yet, instead of
            // failing on an unset property.
            resetRichText(this, value.text.valueOrNull, value.icon.value, settings, value.settings, value.tooltip.value, component)
        }
    }

    companion object {
        fun resetRichText(coloredComponent: SimpleColoredComponent, modelRichText: RichTextModel?,
                          icon: IconModel?, settings: RdCellSettings, textSettings: BeTextSettings?, @Nls tooltip: String?,
                          component: JComponent? = null) {
            coloredComponent.apply {
                val bg = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
                // The override may be null. In that case the foreground set further down falls
                // back to the regular grid foreground for the current selection and focus.
                val fgOverride = BeGridUI.getForegroundOverride(settings.isSelected, settings.hasFocus)

                // The same background and override go into applyModel here and onto the component
                // below, so the fragments and the component stay consistent.
                applyModel(modelRichText, bg, settings.isSelected, fgOverride)

                this.icon = icon?.fromModel()
                isOpaque = false

                // Unlike resetLabel, highlighting does not replace the color assignments:
                // background and foreground are set after it in every case.
                if (settings.applyHighlighting && component != null) {
                    SpeedSearchUtil.applySpeedSearchHighlighting(component, this, false, settings.isSelected)
                }

                background = bg
                foreground = fgOverride ?: BeGridUI.getForeground(settings.isSelected, settings.hasFocus)

                toolTipText = tooltip

                // The font changes only when text settings are present; otherwise the component
                // keeps its current font.
                if (textSettings != null) {
                    font = textSettings.getFont()
                }
            }
        }
    }
}
