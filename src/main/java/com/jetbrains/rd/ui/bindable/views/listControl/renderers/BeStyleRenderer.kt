/*
 * Wraps a BeStyleControl's content in a container that adds margin, background color and tooltip.
 * An RdRendererCache supplies the content's component, answers whether the content is editable,
 * and forwards addUpdate to the content's renderer. reset clears the container, fetches the
 * content component, styles the container around it and adds the content. resetCounter resets both
 * the base counter and the cache.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.util.ui.JBUI
import com.jetbrains.ide.model.uiautomation.BeStyleControl
import com.jetbrains.rd.platform.colors.toColor
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.listControl.utils.RdRendererCache
import com.jetbrains.rd.ui.bindable.views.utils.BeComponents
import com.jetbrains.rd.ui.bindable.views.utils.marginToBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

class BeStyleRenderer : RdMultiRenderer<JComponent, BeStyleControl>() {
    private val myCache = RdRendererCache()

    override fun getNewInstance(isEditor: Boolean, model: BeStyleControl): JComponent {
        val opacity = model.opacity.value?.opacity

        // Only an opacity strictly between 0 and 1 gets the translucent panel. For example, 0.5
        // gets the panel, while 1.0, 0 or null get a plain non-opaque grid instance.
        return if (opacity != null && opacity > 0 && opacity < 1) {
            BeStyleRendererGetNewInstancePanelClosure(opacity, BeComponents.getMigLayout())
        } else {
            BeComponents.getNewGridInstance().apply { this.isOpaque = false }
        }
    }

    override fun addUpdate(element: BeStyleControl, lifetime: Lifetime, update: () -> Unit) {
        // If the cache has no renderer for the content, no update callback is subscribed.
        myCache.getByKey(element.content)?.addUpdate(element.content, lifetime, update)
    }

    override val isEditable: Boolean
        get() = false

    override fun containsEditor(model: BeStyleControl): Boolean {
        return myCache.isEditable(model.content)
    }

    override fun reset(component: JComponent?, value: BeStyleControl, settings: RdCellSettings): JComponent {
        return getElement(settings.isEditor, value).apply {
            // The container may be reused, so removing its children first keeps the previous
            // cell's content from remaining beside the new one.
            removeAll()

            val renderer = myCache.getComponent(value.content, component, settings)
            if (value.margin.value != null) {
                val margin = value.margin.value!!.margin
                border = marginToBorder(margin)
            } else {
                border = JBUI.Borders.empty()
            }

            // The container's opacity mirrors the content's, so a background painted by the
            // content is carried up to the container.
            isOpaque = renderer.isOpaque
            if (isOpaque) {
                background = renderer.background
            }

            // A custom color applies only to unselected rows; selected rows keep the grid
            // selection background. The content is made transparent so the container's color shows
            // through it.
            if (value.backgroundColor.value != null) {
                val color = value.backgroundColor.value!!.color
                background = if (settings.isSelected) {
                    BeGridUI.getBackground(true, settings.hasFocus)
                } else {
                    color.toColor()
                }

                renderer.isOpaque = false
                isOpaque = true
            }

            renderer.toolTipText = value.tooltip.value

            // The "grow, push" constraint asks the layout to stretch the content across the
            // container.
            add(renderer, "grow, push")
        }
    }

    override fun resetCounter() {
        super.resetCounter()
        myCache.resetCounter()
    }
}
