/*
 * Picks one cell renderer for each concrete model class and keeps it, so all cells of one kind
 * share a renderer and its pool of components. The grid asks the cache for editability, components
 * and update hooks, and resets every renderer's counter before each paint.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeHeader
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeSpinner
import com.jetbrains.ide.model.uiautomation.BeStyleControl
import com.jetbrains.rd.ui.bindable.views.HeaderViewControl
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.renderers.*
import javax.swing.JComponent
import javax.swing.JLabel

/** One renderer per kind of cell model, made on first use. */
class RdRendererCache {
  private val renderers = HashMap<Class<*>, RdMultiRenderer<*, *>>()

  @Suppress("UNCHECKED_CAST")
  fun getByKey(control: BeControl): RdMultiRenderer<JComponent, BeControl>? {
    // Renderers are keyed by the exact class, so two subclasses that fall into the same branch get
    // separate renderers. An unknown kind is never stored and is checked again on each call.
    val renderer = renderers[control.javaClass] ?: when (control) {
      is BeLabel -> BeLabelRenderer()
      is BeRichText -> BeRichTextRenderer()
      is BeLink -> BeLinkRenderer()
      is BeSpinner -> BeSpinnerRenderer()
      is BeStyleControl -> BeStyleRenderer()
      is BeHeader -> HeaderViewControl().getRenderer()
      else -> null
    }?.also { renderers[control.javaClass] = it }
    return renderer as RdMultiRenderer<JComponent, BeControl>?
  }

  /**
   * An unknown kind of model gives false.
   */
  fun isEditable(control: BeControl): Boolean = getByKey(control)?.containsEditor(control) ?: false

  /** The cell component of [control]; a model of an unknown kind shows as an empty label. */
  fun getComponent(control: BeControl, component: JComponent?, settings: RdCellSettings): JComponent =
    getByKey(control)?.reset(component, control, settings) ?: JLabel()

  /**
   * Only renderers already made are reset. A renderer made later starts with its counter at zero.
   */
  fun resetCounter() = renderers.values.forEach { it.resetCounter() }
}
