/*
 * Keeps a client's file-structure model in step with the editor it has selected. At construction
 * the service's lifetime scope launches a closure on the service. bindWithModel collects
 * selectedEditor with collectLatest, so a new selection cancels the work still running for the
 * previous one. A selection becomes view data, then a StructureNodeModel, and is set on the
 * session's fileStructureModel. refresh emits into refreshFlow.
 */
package com.jetbrains.rdserver

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.StructureNodeModel
import com.jetbrains.rd.ide.model.fileStructureModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The editor a client has selected. */
data class SelectedEditor(val file: VirtualFile, val elements: () -> List<String>)

/** Sends a client the structure of its selected editor's file, again on each refresh. */
class BackendFileStructureHost(val session: ClientProjectSession) : LifetimedService() {
  val selectedEditor = MutableStateFlow<SelectedEditor?>(null)
  /**
   * The replay of 1 plus the initial tryEmit leave one refresh in the replay cache, so a collector
   * that subscribes later still receives a pending refresh at once.
   */
  val refreshFlow = MutableSharedFlow<Unit>(replay = 1).also { it.tryEmit(Unit) }

  init {
    serviceLifetime.coroutineScope.launch { BackendFileStructureHostClosure(this@BackendFileStructureHost).invoke(this) }
  }

  suspend fun bindWithModel() {
    selectedEditor.collectLatest(BackendFileStructureHostClosure2x1x1(this))
  }

  /**
   * Passing this null model to sendStructureModelToFrontend sets the client's structure property
   * to null.
   */
  fun emptyStructureModel(): StructureNodeModel? = null

  fun buildStructureViewData(selected: SelectedEditor): SelectedEditor = selected

  /**
   * elements() is called on every build, so the children reflect that moment; file "A.kt" with
   * elements ["foo", "bar"] gives root "A.kt" with two leaf children.
   */
  fun prepareStructureModel(viewData: SelectedEditor): StructureNodeModel =
    StructureNodeModel(viewData.file.name, viewData.elements().map { StructureNodeModel(it) })

  fun sendStructureModelToFrontend(model: StructureNodeModel?) = session.protocolModel.fileStructureModel.structure.set(model)

  fun refresh() { refreshFlow.tryEmit(Unit) }

  companion object {
    @JvmStatic
    val LOG: Logger = Logger.getInstance(BackendFileStructureHost::class.java)

    /**
     * The !! throws if the session has no such service registered.
     */
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendFileStructureHost = session.getService(BackendFileStructureHost::class.java)!!
  }
}
