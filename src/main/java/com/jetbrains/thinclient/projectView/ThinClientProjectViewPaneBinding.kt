package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.projectViewModel
import com.jetbrains.rdclient.client.protocol
import java.util.concurrent.ConcurrentHashMap
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import kotlinx.coroutines.runBlocking
import com.jetbrains.thinclient.util.makeClientPart

/** A project view pane of the backend bound to the client's project: its description, popup actions and navigation. */
class ThinClientProjectViewPaneBinding(val project: Project, private val paneModel: ProjectViewPaneModel) {
  /** What the backend says about the pane. */
  inner class Model {
    val id: String get() = paneModel.id
    val weight: Int get() = paneModel.weight
    val name: String get() = paneModel.name
    val icon: IconModel? get() = paneModel.icon
    val dndEnabled: Boolean get() = paneModel.dndEnabled
    val root: ProjectViewPaneModel.Item get() = paneModel.root

    fun getPopupActionGroup(): ActionGroup = object : ActionGroup() {
      override fun getChildren(e: AnActionEvent?): Array<AnAction> = emptyArray()
    }
  }

  val model = Model()

  /** Navigates to the backend items with these ids; [openInRightSplit] is not passed on, as navigation by id knows no split. */
  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) = runBlocking {
    ids.forEach { NavigatableApi.getInstance().navigate(it, requestFocus) }
  }
}

/** The client's project view panes: the client's project session binds each pane the backend sends and registers its pane, by id. */
class ThinClientProjectViewPanes(session: ClientProjectSession) {
  val bindings = ConcurrentHashMap<String, ThinClientProjectViewPaneBinding>()
  val panes = ConcurrentHashMap<String, ThinClientProjectViewPane>()

  init {
    session.appSession.protocol.projectViewModel.panes.view(session.appSession.protocol.lifetime) { paneLifetime, id, model ->
      bindings[id] = ThinClientProjectViewPaneBinding(session.project, model)
      paneLifetime.onTermination { bindings.remove(id); panes.remove(id) }
      makeClientPart(ThinClientProjectViewPanes::class.java, { "project view pane $id of the backend is not shown" }) { panes[id] = ThinClientProjectViewPane(bindings[id]!!) }
    }
  }
}
