/*
 * Sets the given Dimension as the maximum size of the control held in a shared AtomicReference.
 * The held control is replaced by the resized one.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import java.awt.Dimension
import java.util.concurrent.atomic.AtomicReference

internal class BeJPanelWithSizeConstraintsClosure3(
    private val control: AtomicReference<BeControl?>
) : Function1<Dimension, Unit> {
    override fun invoke(dimension: Dimension): Unit {
        // The !! throws a NullPointerException if the reference does not yet hold a control.
        control.set(control.get()!!.withMaxSize(
            dimension.width,
            dimension.height
        ))
    }
}
