/*
 * Turns a Swing JPanel into a guest grid. The panel's layout picks the grid: a span grid for
 * GridLayout, otherwise a horizontal or vertical grid of its JComponent children, each converted
 * through toBeModel. The content lives on a lifetime from SequentialLifetimes, and
 * ComponentChildrenTracker re-runs the rebuild when children are added, removed, shown or hidden.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.ui.bedsl.dsl.spanGrid
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil
import java.awt.Container
import java.awt.FlowLayout
import java.awt.GridLayout
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.ContainerEvent
import java.awt.event.ContainerListener
import java.util.concurrent.atomic.AtomicReference
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** One JPanel being converted: its layout becomes a grid, rebuilt when its children change. */
class BeJPanel(val panel: JPanel, val trackOptions: TrackOptions, val lifetime: Lifetime) {
  /** The registered converter of JPanels. */
  class Converter : RdConverter<JPanel> {
    override fun convert(component: JPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl =
      BeJPanel(component, trackOptions, lifetime).toBeControl()
  }

  fun toBeControl(): BeControl {
    // The outer grid stays one object for the panel's whole life; each rebuild replaces only its
    // single item, so the guest keeps the same control while the content changes.
    val grid = verticalGrid { }
    val contentLifetimes = SequentialLifetimes(lifetime)
    val rebuild = {
      val contentLifetime = contentLifetimes.next()
      grid.items.clear()
      grid.items.add(BeGrid.Child(withSizeConstraints(layoutToBeControl(contentLifetime))))
    }
    rebuild()
    // The tracker lives on the panel's lifetime, not the content's, so it survives rebuilds; an
    // untracked conversion is built once and never rebuilt.
    if (trackOptions.trackChildren) ComponentChildrenTracker(panel, lifetime) { rebuild() }
    return ComponentConverterUtil.withMargin(grid, panel.insets)
  }

  /** A child converted for as long as the content it belongs to lives. */
  internal fun convertChild(component: JComponent, contentLifetime: Lifetime = lifetime): BeControl =
    component.toBeModel(trackOptions, contentLifetime)

  /**
   * Only BoxLayout along X_AXIS and FlowLayout count as horizontal; any other layout, a null one
   * included, gives a vertical grid. For example, a BorderLayout panel lists its children top to
   * bottom in component order.
   */
  private fun layoutToBeControl(contentLifetime: Lifetime): BeControl = when (val layout = panel.layout) {
    is GridLayout -> gridLayoutToBeControl(layout, contentLifetime)
    else -> linearLayoutToGrid((layout as? BoxLayout)?.axis == BoxLayout.X_AXIS || layout is FlowLayout, contentLifetime)
  }

  private fun gridLayoutToBeControl(layout: GridLayout, contentLifetime: Lifetime): BeControl {
    // This second BeJPanel over the same panel carries the content lifetime. When the cell
    // closures call convertChild with its default argument, the children are tied to this content
    // rather than to the panel's whole life.
    val holder = BeJPanel(panel, trackOptions, contentLifetime)
    return spanGrid { BeJPanelGridLayoutToBeControlClosure3(panel.components.toList(), AtomicReference(layout.columns), layout, holder).invoke(this) }
  }

  private fun linearLayoutToGrid(horizontal: Boolean, contentLifetime: Lifetime): BeControl {
    // Children that are not JComponents are dropped after the closure's filter.
    val gridElements = panel.components.filter(BeJPanelLinearLayoutToGridGridElementsClosure).filterIsInstance<JComponent>()
    return if (horizontal) horizontalGrid { gridElements.forEach { column { convertChild(it, contentLifetime) } } }
    else verticalGrid { gridElements.forEach { row { convertChild(it, contentLifetime) } } }
  }

  private fun withSizeConstraints(control: BeControl): BeControl {
    val result = AtomicReference<BeControl?>(control)
    // Only sizes set explicitly on the panel are applied, in the order preferred, minimum,
    // maximum; each closure works through result, which must be non-null at the end.
    if (panel.isPreferredSizeSet) BeJPanelWithSizeConstraintsClosure(result).invoke(panel.preferredSize)
    if (panel.isMinimumSizeSet) BeJPanelWithSizeConstraintsClosure2(result).invoke(panel.minimumSize)
    if (panel.isMaximumSizeSet) BeJPanelWithSizeConstraintsClosure3(result).invoke(panel.maximumSize)
    return result.get()!!
  }
}

/** Converts one cell of a GridLayout that starts a new row. */
internal class BeJPanelGridLayoutToBeControlClosure3x1x1(private val component: JComponent, private val panel: BeJPanel) : () -> BeControl {
  /**
   * The default lifetime here is that of the BeJPanel given, which gridLayoutToBeControl creates
   * on the content lifetime.
   */
  override fun invoke(): BeControl = panel.convertChild(component)
}

/** Converts one cell of a GridLayout that continues the current row. */
internal class BeJPanelGridLayoutToBeControlClosure3x1x2(private val component: JComponent, private val panel: BeJPanel) : () -> BeControl {
  override fun invoke(): BeControl = panel.convertChild(component)
}

/** Tells [onChange] when a child is added, removed, shown or hidden, while [lifetime] lives. */
class ComponentChildrenTracker(container: Container, lifetime: Lifetime, onChange: () -> Unit) {
  private val childComponentListener = object : ComponentAdapter() {
    override fun componentShown(e: ComponentEvent) = onChange()
    override fun componentHidden(e: ComponentEvent) = onChange()
  }
  private val containerListener = object : ContainerListener {
    // A child gets the visibility listener when it is added and loses it when it is removed, so a
    // removed child's show or hide no longer calls onChange.
    override fun componentAdded(e: ContainerEvent) { e.child.addComponentListener(childComponentListener); onChange() }
    override fun componentRemoved(e: ContainerEvent) { e.child.removeComponentListener(childComponentListener); onChange() }
  }

  init {
    // bracketIfAlive runs the first closure only if lifetime is still alive, and the second when
    // it ends.
    lifetime.bracketIfAlive(ComponentChildrenTrackerClosure(container, containerListener, childComponentListener),
                            ComponentChildrenTrackerClosure2(container, containerListener, childComponentListener))
  }
}
