/*
 * Keeps a stack of event log holders for open dialogs, one per dialog that has an event log; the
 * most recently registered one still alive is the current holder.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.ide.model.uiautomation.BeSingleClientEventSource
import com.jetbrains.rd.util.lifetime.Lifetime

@Service(Service.Level.APP)
class UILogManager {
    companion object {
        fun getInstance(): UILogManager = service()
    }

    private val currentHolders = mutableListOf<EventLogHolder>()

    fun registerHolder(beDialog: BeDialog, lifetime: Lifetime) {
        // Dialogs without an event log add nothing; removing the null holder on termination then
        // leaves the list unchanged.
        val holder = beDialog.eventLog?.let {
            EventLogHolder(
                it,
                control = beDialog,
                eventSource = BeSingleClientEventSource("sda")
            )
        }
        holder?.let { currentHolders.add(it) }
        lifetime.onTermination { currentHolders.remove(holder) }
    }

    val currentHolder: EventLogHolder?
        get() = currentHolders.lastOrNull()
}
