package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.rd.platform.codeWithMe.navigation.NavigatableApi
import kotlinx.coroutines.runBlocking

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

  /** Navigates to the backend items with these ids; [openInRightSplit] asks for the right split. */
  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) = runBlocking {
    ids.forEach { NavigatableApi.getInstance().navigate(it, requestFocus) }
  }
}
