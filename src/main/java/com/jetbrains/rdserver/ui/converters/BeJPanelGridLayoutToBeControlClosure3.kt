/*
 * Walks a panel's children and places each visible JComponent into a span grid. It starts a new
 * row whenever the GridLayout's column count is reached. The current column is kept in a shared
 * AtomicReference that this closure reads and updates for each component, so the count carries
 * over between components and calls.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import java.awt.Component
import java.awt.GridLayout
import java.util.concurrent.atomic.AtomicReference
import javax.swing.JComponent

internal class BeJPanelGridLayoutToBeControlClosure3(
    private val components: List<Component>,
    private val currentCol: AtomicReference<Int?>,
    private val layout: GridLayout,
    private val panel: BeJPanel
) : Function1<SpanGridBuilder, Unit> {
    override fun invoke(spanGridBuilder: SpanGridBuilder): Unit {
        components.forEach { componentToAdd ->
            if (!componentToAdd.isVisible) return@forEach
            // Visible children that are not JComponents match no branch, so they are left out of
            // the grid.
            when (componentToAdd) {
                is JComponent -> {
                    // Start a new row once the current one holds as many columns as the layout allows
                    if (currentCol.get() == layout.columns) {
                        currentCol.set(1)
                        spanGridBuilder.newRowChild(
                            spacingBefore = layout.vgap,
                            grow = false,
                            child = BeJPanelGridLayoutToBeControlClosure3x1x1(componentToAdd, panel)
                        )
                    }
                    else {
                        // A null column counts as 0. With 3 columns, the first three components
                        // fill columns 1 to 3 and the fourth starts a new row at column 1.
                        currentCol.set((currentCol.get() ?: 0) + 1)
                        spanGridBuilder.existingRowChild(
                            spacingBefore = layout.hgap,
                            child = BeJPanelGridLayoutToBeControlClosure3x1x2(componentToAdd, panel)
                        )
                    }
                }
            }
        }
    }
}
