// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.services

import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.protocolModel

data class ClientToolWindowProperties(val toolWindowId: String?)

/** The tool window each client of the session has active, by client id. */
class ToolWindowModel : RdBindableBase() {
  val activeClients = RdMap<String, ClientToolWindowProperties>()
}

val IProtocol.toolWindowModel: ToolWindowModel get() = getOrCreateExtension(ToolWindowModel::class) { ToolWindowModel() }

/** The backend as a project of the client sees it: the models of its session. */
class IdeBackend(private val project: Project) {
  val toolWindowModel: ToolWindowModel get() = project.getFrontendProjectSession().protocolModel.toolWindowModel

  companion object {
    @JvmStatic fun getInstance(project: Project): IdeBackend = IdeBackend(project)
  }
}
