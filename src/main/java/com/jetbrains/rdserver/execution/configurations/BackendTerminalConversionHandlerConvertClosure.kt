/*
 * Builds a terminal's layout as a function over a vertical grid builder. The closure stores its
 * constructor arguments and, when invoked, passes each row's subset to a helper closure: the
 * widget and console id to the first, and the converter, widget, tracking options and lifetime to
 * the second.
 */
package com.jetbrains.rdserver.execution.configurations

import com.intellij.terminal.JBTerminalWidget
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions

// Lays out the terminal as two grid rows, the second one filling the remaining space.
internal class BackendTerminalConversionHandlerConvertClosure(
    private val component: JBTerminalWidget,
    private val consoleId: Int,
    private val converter: RdConverter<in JBTerminalWidget>,
    private val trackOptions: TrackOptions,
    private val lifetime: Lifetime,
) : (VerticalGridBuilder) -> Unit {
    /**
     * Each invocation adds both rows again, with new helper instances.
     */
    override fun invoke(verticalGrid: VerticalGridBuilder) {
                verticalGrid.row {
                    BackendTerminalConversionHandlerConvertClosure1x1(component, consoleId).invoke()
                }
                // Only this row gets Fill sizing.
                verticalGrid.row(BeSizingType.Fill) {
                    BackendTerminalConversionHandlerConvertClosure1x2(converter, component, trackOptions, lifetime).invoke()
                }
            }
}
