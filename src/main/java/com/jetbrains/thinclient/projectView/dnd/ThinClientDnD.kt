package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.ProjectViewDndActionModel
import com.jetbrains.rd.ide.model.projectViewModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.dnd.DragSourceDropEvent

/** What is dragged out of a backend project view. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val ids: List<Int>) : ThinClientDndAttachedObject()
}

/** A drag-and-drop action the backend performs. */
class ThinClientDndAction(val itemIds: List<Int>, val target: String)

/** Drags items out of a backend project view; a drop outside the window asks the backend to copy them to the client. */
class ThinClientDnDSource(val pane: ThinClientProjectViewPane) : DnDSource {
  /**
   * An empty selection gives null, so nothing is sent to the backend.
   */
  fun createProjectViewToClientFsDndRequest(items: ThinClientDndAttachedObject.ProjectViewItems): ThinClientDndAction? =
    items.ids.takeIf { it.isNotEmpty() }?.let { ThinClientDndAction(it, "clientFileSystem") }

  override fun dragDropEnd(event: DragSourceDropEvent, attachedObject: Any) {
    // On the unconfined dispatcher the closure starts in the calling thread.
    CoroutineScope(Dispatchers.Unconfined).launch { ThinClientDnDSourceDragDropEndClosure(event, this@ThinClientDnDSource, attachedObject)(this) }
  }
}

/** Drops onto a backend project view. */
class ThinClientDnDTarget(val pane: ThinClientProjectViewPane) : DnDTarget

/** Hands the action to the backend that shows [pane]. */
fun scheduleRunDndActionOnBackend(action: ThinClientDndAction, pane: ThinClientProjectViewPane) {
  // Without the project's ThinClientDndActions service, the action is dropped.
  pane.binding.project.getService(ThinClientDndActions::class.java)?.let { it.scheduled.add(action); it.sendScheduled() }
}

/** The drag-and-drop actions waiting for the backend. */
class ThinClientDndActions(private val project: Project) {
  /**
   * Copy-on-write, so actions can be added while a send is iterating.
   */
  val scheduled: MutableList<ThinClientDndAction> = CopyOnWriteArrayList()

  /** Sends the waiting actions, in order, to the backend of the project's session. */
  fun sendScheduled() {
    // The loop walks a snapshot, so removing inside it is allowed. Only the caller whose remove
    // succeeds fires an action, so concurrent sends fire each action once.
    for (action in scheduled) {
      if (scheduled.remove(action)) project.frontendProjectSession.protocolModel.projectViewModel.runDndAction.fire(ProjectViewDndActionModel(action.itemIds, action.target))
    }
  }
}
