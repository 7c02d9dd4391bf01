/*
 * Turns a client click at a screen point into expansion of a toolbar combo widget. Inside
 * BackendClientComponentHost's withScreenPosition block, it builds one left-button MouseEvent
 * stamped with a time fetched by reflection and passes it to doExpand.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.wm.impl.ToolbarComboWidget
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rdserver.ui.BackendClientComponentHost
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException

internal class ToolbarComboWidgetConverterConvertControlClosure1x3(private val component: ToolbarComboWidget): (ScreenPoint) -> Unit {
    override fun invoke(it: ScreenPoint) {
        val ids = intArrayOf(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)
        BackendClientComponentHost.getInstance().withScreenPosition(component, it) {
            // the event time comes from a static method resolved at run time
            val args = ReflectionLookup.packArgs()
            val method = ReflectionLookup.resolveMethod(-8648743413253736574L, 89909038909145L)
            val time = try {
                // Reflection failures are unwrapped so callers see the invoked method's own
                // exception; a result that is not a Long fails the cast.
                method.invoke(null, *args) as Long
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            // The event id is MOUSE_ENTERED, with no modifiers, coordinates 0,0 and a click count
            // of 1.
            component.doExpand(MouseEvent(component, ids.first(), time, 0, 0, 0, 1, false, MouseEvent.BUTTON1))
        }
    }
}
