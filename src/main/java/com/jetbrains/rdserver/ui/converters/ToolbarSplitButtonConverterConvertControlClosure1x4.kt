/*
 * Handles a client click at a screen point on a toolbar split button by notifying the model's
 * expand listeners. This runs inside the withScreenPosition block for that component, with one
 * ActionEvent timed by a static method resolved at run time.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.wm.impl.ToolbarSplitButton
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rdserver.ui.BackendClientComponentHost
import java.awt.event.ActionEvent
import java.lang.reflect.InvocationTargetException

internal class ToolbarSplitButtonConverterConvertControlClosure1x4(private val component: ToolbarSplitButton): (ScreenPoint) -> Unit {
    override fun invoke(it: ScreenPoint) {
        BackendClientComponentHost.getInstance().withScreenPosition(component, it) {
            // the event time comes from a static method resolved at run time
            val args = ReflectionLookup.packArgs()
            val method = ReflectionLookup.resolveMethod(-8172215044090298643L, 98693704683446L)
            val time = try {
                method.invoke(null, *args) as Long
            } catch (e: InvocationTargetException) {
                // The target exception replaces the reflection wrapper, so callers see the real
                // failure.
                throw e.targetException
            }
            val event = ActionEvent(component, 0, null, time, 0)
            // Each expand listener receives the same event object; if one throws, the later ones
            // are skipped.
            component.model.expandListeners.forEach {
                it.actionPerformed(event)
            }
        }
    }
}
