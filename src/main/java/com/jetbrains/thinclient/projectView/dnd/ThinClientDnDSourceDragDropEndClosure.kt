/*
 * Handles the end of a drag that began in the project view tree. The suspendable closure takes the
 * drop point and tests it against the tree's root pane. For drops elsewhere, it builds a request
 * from the dragged items and schedules it on the backend off the Swing thread.
 */
package com.jetbrains.thinclient.projectView.dnd

import java.awt.dnd.DragSourceDropEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UnstableApiUsage")
internal class ThinClientDnDSourceDragDropEndClosure(
    private val dropEvent: DragSourceDropEvent,
    private val source: ThinClientDnDSource,
    private val attachedObject: Any
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val eventLocationOnScreen = dropEvent.location ?: return
        val componentRootPane = SwingUtilities.getRootPane(source.pane.tree) ?: return
        // Only drops that end outside the tree's root pane are handed to the backend
        SwingUtilities.convertPointFromScreen(eventLocationOnScreen, componentRootPane)
        // The point was rewritten in place into root-pane coordinates, so this tests it against
        // the pane's own bounds.
        if (componentRootPane.contains(eventLocationOnScreen)) return
        // A null request ends the closure without scheduling anything.
        val action = source.createProjectViewToClientFsDndRequest(
            attachedObject as ThinClientDndAttachedObject.ProjectViewItems
        ) ?: return
        withContext(Dispatchers.Default) {
            scheduleRunDndActionOnBackend(action, source.pane)
        }
    }
}
