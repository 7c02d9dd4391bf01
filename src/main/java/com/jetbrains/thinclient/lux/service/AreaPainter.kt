/*
 * Builds two overlay regions in drawComponent's coordinates and paints them: one for components
 * marked as BE controls and one for Lux frontend panels. Callers pass each component with its
 * ancestor chain to handleComponent. A control nested in one of the same kind is skipped, and a
 * control nested in the other kind is cut out of the outer region. Trees, tables and lists outside
 * any BE control have their cell renderers inspected instead. paint reads the accumulated shapes,
 * so it comes after all handleComponent calls.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.SwingUtilities

/**
 * Paints two areas: one for BE controls, another for Lux controls
 */
internal class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  private val beControlShape = Area()
  private val luxControlShape = Area()
  /**
   * Rectangles of Lux controls nested directly in a BE control, stroked opaque in paint so the
   * carved-out holes stay visible.
   */
  private val beControlLine = GeneralPath()

  /**
   * Converts to drawComponent's coordinates so every added or subtracted rectangle shares one
   * coordinate space.
   */
  private fun JComponent.visibleBounds(): Rectangle {
    return SwingUtilities.convertRectangle(this, visibleRect, drawComponent)
  }

  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // Drops the first element of parents, then takes the nearest remaining ancestor of either
    // kind. It is null when there is none, and both marker checks return false for null.
    val parent = parents.skip(1).find { it.isLuxControl() || it.isBeControl() }
    val isBeControl = component.isBeControl()
    val isLuxControl = component.isLuxControl()
    val parentIsBeControl = parent.isBeControl()
    val parentIsLuxControl = parent.isLuxControl()

    // The matching ancestor's bounds already cover this component, so adding it again would change
    // nothing.
    if (isBeControl && parentIsBeControl || isLuxControl && parentIsLuxControl) return

    if (isBeControl) {
      val bounds = component.visibleBounds()
      beControlShape.add(Area(bounds))
      // A BE control inside a Lux panel must show only the BE tint, so its rectangle leaves the
      // Lux area.
      if (parentIsLuxControl) {
        luxControlShape.subtract(Area(bounds))
      }

      return
    }

    if (isLuxControl) {
      val bounds = component.visibleBounds()
      luxControlShape.add(Area(bounds))
      if (parentIsBeControl) {
        beControlLine.append(bounds, false)
        beControlShape.subtract(Area(bounds))
      }

      return
    }

    // A plain component directly under a Lux panel is left untinted by removing it from both
    // areas.
    if (parentIsLuxControl) {
      val bounds = component.visibleBounds()
      luxControlShape.subtract(Area(bounds))
      beControlShape.subtract(Area(bounds))

      return
    }

    // A plain component under a BE control adds nothing, because the BE ancestor already covers
    // it.
    if (!parentIsBeControl) {
      handleRenderersIfNeeded(component)
      return
    }
  }

  fun handleRenderersIfNeeded(component: JComponent) {
    // When the flag is false, only the first row of a tree or list is checked, and for a table
    // only the cells of row 0.
    val preciseHighlighting = Registry.get(LuxHighlighterService.TAKE_BE_STYLES_OF_CELL_RENDERER_IN_ACCOUNT).asBoolean()
    when (component) {
      is JTree -> {
        for (row in 0 until component.rowCount) {
          val path = component.getPathForRow(row)
          val nodeValue = path.lastPathComponent
          val renderer = component.cellRenderer.getTreeCellRendererComponent(
            component,
            nodeValue,
            false,
            false,
            true,
            row,
            false
          )
          // Placing the renderer at the row rectangle lets handleRenderer offset its child
          // controls into the tree's coordinates.
          renderer.bounds = component.getRowBounds(row)
          handleRenderer(component, renderer, nodeValue, preciseHighlighting)
          if (!preciseHighlighting)
            break
        }
      }
      is JTable -> {
        for (row in 0 until component.rowCount) {
          for (column in 0 until component.columnCount) {
            val value = component.getValueAt(row, column)
            val renderer = component.getCellRenderer(row, column)
              .getTableCellRendererComponent(component, value, false, false, row, column)
            renderer.bounds = component.getCellRect(row, column, false)
            handleRenderer(component, renderer, value, preciseHighlighting)
          }
          if (!preciseHighlighting)
            break
        }
      }
      is JList<*> -> {
        // The unchecked cast lets arbitrary element values be passed to the renderer.
        val list = component as JList<Any>
        for (index in 0 until list.model.size) {
          val data = list.model.getElementAt(index)
          val renderer = list.cellRenderer
            .getListCellRendererComponent(
              list,
              data,
              index,
              false,
              false
            )
          renderer.bounds = list.getCellBounds(index, index)
          handleRenderer(component, renderer, data, preciseHighlighting)
          if (!preciseHighlighting)
            break
        }
      }
      else -> {
      }
    }
  }

  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    // Lazy sequence of visible descendants, including the renderer itself, that carry either
    // marker.
    val controls = UIUtil.uiTraverser(rendererComponent)
      .preOrderDfsTraversal()
      .filter(Component::isVisible)
      .filter {
        it.isLuxControl() || it.isBeControl()
      }
    // Precise mode maps each marked control into drawComponent's coordinates. For example, a
    // control at (2,3) inside a renderer placed at (0,40) becomes (2,43) in the component before
    // the final conversion.
    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      UIUtil.layoutRecursively(rendererComponent)
      // Used only to skip cells that lie outside the visible part of the component.
      val bounds = rendererComponent.bounds.intersection(component.visibleRect)
      if (bounds.isEmpty) {
        return
      }
      controls.forEach {
        val shape = if (it.isBeControl()) beControlShape else if (it.isLuxControl()) luxControlShape else return@forEach
        val controlOffset = SwingUtilities.convertRectangle(
          it,
          it.bounds,
          rendererComponent
        ).intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (controlOffset.isEmpty) {
          return@forEach
        }
        controlOffset.apply {
          x += rendererComponent.x
          y += rendererComponent.y
        }
        val controlBounds = SwingUtilities.convertRectangle(component, controlOffset, drawComponent)
        shape.add(Area(controlBounds))
      }
    }
    else {
      // Coarse mode tints the whole visible component, chosen by the first marked control or by a
      // BE data value.
      val bounds = component.visibleBounds()
      val control = controls.first()
      if (control.isBeControl() || isBeControlData(nodeValue)) {
        beControlShape.add(Area(bounds))
      }
      else if (control.isLuxControl()) {
        luxControlShape.add(Area(bounds))
      }
    }
  }

  fun paint() {
    val beOverlayColor = getColor(
      Registry.get(LuxHighlighterService.BE_CONTROL_OVERLAY_COLOR_KEY),
      Registry.get(LuxHighlighterService.BE_CONTROL_OVERLAY_OPACITY_KEY)
    )

    val luxOverlayColor = getColor(
      Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_COLOR_KEY),
      Registry.get(LuxHighlighterService.LUX_CONTROL_OVERLAY_OPACITY_KEY)
    )

    // Lux is filled first, so where both areas overlap the BE color is painted on top.
    if (!luxControlShape.isEmpty) {
      g.color = luxOverlayColor
      g.fill(luxControlShape)
    }

    if (!beControlShape.isEmpty) {
      g.color = beOverlayColor
      g.fill(beControlShape)
    }

    // Same hue as the Lux overlay but fully opaque.
    g.color = UIUtil.toAlpha(luxOverlayColor, 255)
    g.draw(beControlLine)
  }

  private fun Component?.isBeControl(): Boolean {
    // A component counts as BE either through the client property or by being a
    // BeControlsAccessibleJPanel.
    if (this is JComponent && getClientProperty(LuxHighlighterService.BE_CONTROL_KEY) != null) {
      return true
    }
    if (this is BeControlsAccessibleJPanel) {
      return true
    }
    return false
  }

  private fun Component?.isLuxControl(): Boolean {
    return this is LuxFrontendPanel
  }

  private fun isBeControlData(data: Any?) = data is BeControl

  private fun getColor(colorRegistry: RegistryValue, opacityRegistry: RegistryValue): Color {
    val defaultColor = JBColor.MAGENTA
    // Falls back to magenta when the registry value yields no color. The opacity value becomes the
    // alpha component.
    val color = colorRegistry.asColor(defaultColor)
    return UIUtil.toAlpha(color, opacityRegistry.asInteger())
  }
}
