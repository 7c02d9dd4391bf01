// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeBackendIdeAction
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

/** The strip above a notebook cell as a client shows it: the cell's editor and actions. */
class BeAboveCellDelimiter(val editorId: String, val actions: List<BeBackendIdeAction>, val isCodeCell: Boolean) : BeControl()

data class RdSwitchGlobalSpeculativeExecution(val enabled: Boolean)

class NotebooksModel : RdBindableBase() {
  val activateEditorMode = RdSignal<Unit>()
  val editorMode = RdProperty(false)
}

val IProtocol.notebooksModel: NotebooksModel get() = getOrCreateExtension(NotebooksModel::class) { NotebooksModel() }

enum class FileEditorPolicyModel { NONE, HIDE_DEFAULT_EDITOR }

data class FileEditorProviderModel(val editorTypeId: String, val policy: FileEditorPolicyModel)

/** A file editor opened for a client. */
abstract class FileEditorModel(val providerModel: FileEditorProviderModel) : RdBindableBase()

class NotebookFileEditorModel(val editorId: String, val component: BeControl, providerModel: FileEditorProviderModel) : FileEditorModel(providerModel)

/** The changes of a client's request engine, sent together. */
class RequestEngineModel : RdBindableBase() {
  val features = RdSignal<List<Any>>()
}

val IProtocol.requestEngineModel: RequestEngineModel get() = getOrCreateExtension(RequestEngineModel::class) { RequestEngineModel() }
