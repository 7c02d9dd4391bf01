/*
 * Renders a BeLink as a HyperlinkLabelInTree whose text is built from a prefix, the linked content
 * and a postfix. The renderer reports itself as editable. Only editor instances get hyperlink and
 * mouse listeners. Display instances instead have link highlighting turned off according to
 * selection and focus.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.utils.getSimpleText
import javax.swing.JComponent

class BeLinkRenderer : RdMultiRenderer<HyperlinkLabelInTree, BeLink>() {
    override val isEditable: Boolean
        get() = true

    override fun containsEditor(model: BeLink): Boolean = true

    override fun getNewInstance(isEditor: Boolean, model: BeLink): HyperlinkLabelInTree = HyperlinkLabelInTree()

    override fun reset(component: JComponent?, value: BeLink, settings: RdCellSettings): JComponent {
        val result = getElement(settings.isEditor, value)

        result.apply {
            background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)

            // For example, if the prefix text is "See", the content is "docs" and the postfix text
            // is empty, the result is "See <hyperlink>docs</hyperlink> " with the trailing space
            // kept.
            val linkCode = "${getSimpleText(value.prefix)} <hyperlink>${value.content}</hyperlink> ${getSimpleText(value.postfix)}"
            setTextWithHyperlink(linkCode)

            if (settings.isEditor) {
                addHyperlinkListener(BeLinkRendererResetClosure1x1(value, component))
                addMouseListener(BeLinkRendererResetClosure1x2(component))
            } else {
                forceDoNotHighlight(settings.isSelected, settings.hasFocus)
            }

            toolTipText = value.tooltip.value
        }

        return result
    }
}
