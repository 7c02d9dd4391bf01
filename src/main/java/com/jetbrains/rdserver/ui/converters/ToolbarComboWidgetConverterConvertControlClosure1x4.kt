/*
 * Fires the combo widget's press listeners with one ActionEvent, timed by a static method resolved
 * at run time, without any screen position.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.wm.impl.ToolbarComboWidget
import com.jetbrains.codeWithMe.model.ReflectionLookup
import java.awt.event.ActionEvent
import java.lang.reflect.InvocationTargetException

internal class ToolbarComboWidgetConverterConvertControlClosure1x4(private val component: ToolbarComboWidget): (Int) -> Unit {
    override fun invoke(it: Int) {
        // the event time comes from a static method resolved at run time
        val args = ReflectionLookup.packArgs()
        val method = ReflectionLookup.resolveMethod(6390419264660449492L, 131955424713103L)
        val time = try {
            method.invoke(null, *args) as Long
        } catch (e: InvocationTargetException) {
            // The target's own exception propagates instead of the reflection wrapper.
            throw e.targetException
        }
        val event = ActionEvent(component, 0, null, time, 0)
        // Inside forEach, it is the listener and shadows the Int parameter. Every listener gets
        // the same event, and one that throws stops the rest.
        component.pressListeners.forEach { it.actionPerformed(event) }
    }
}
