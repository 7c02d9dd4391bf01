// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.codeWithMe.model.RemoteCaretData
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdList
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdSet
import com.jetbrains.rd.framework.impl.RdSignal

/** A click of a client on a code-vision entry. */
data class ClickInfo(val providerId: String, val entryId: String)

class CodeVisionSettingsModel : RdBindableBase() {
  val disabledProviderIds = RdSet<String>()
}

val IProtocol.codeVisionSettingsModel: CodeVisionSettingsModel get() = getOrCreateExtension(CodeVisionSettingsModel::class) { CodeVisionSettingsModel() }

class CodeVisionModel : RdBindableBase() {
  val click = RdSignal<ClickInfo>()
}

/** Documentation of an element as a client shows it. */
data class QuickDocElementInfo(val locationText: String?, val locationIcon: IconModel?, val descriptionHtml: String?) {
  constructor(html: String) : this(null, null, html)
}

/** A debugger value shown on a client; the client marks it with a marker number, or removes the mark. */
class XValueModel(val name: String) : RdBindableBase() {
  val mark = RdSignal<Int>()
  val unmark = RdSignal<Int>()
}

/** A text editor opened for a client: the bound editor it shows. */
class TextFileEditorModel(val editorId: String, providerModel: FileEditorProviderModel) : FileEditorModel(providerModel)

/** One highlighted range of an editor as a client shows it. */
data class HighlighterModel(val start: Int, val end: Int, val textAttributesKeys: List<String>)

/** The highlighters of a client's editor, by marker id, and its gutter marks. */
class MarkupModelModel : RdBindableBase() {
  val highlighters = RdMap<Long, HighlighterModel>()
  val gutterMarks = GutterMarksModel()
}

/** What a client shows of one bound editor. */
class EditorModel : RdBindableBase() {
  val codeVision = CodeVisionModel()
  val markup = MarkupModelModel()
  /** The carets of the participants in this editor, by client id. */
  val carets = RdMap<String, RemoteCaretData>()
}

/** The file editors of a client: it asks to open a file by its id; the backend answers with the file's editors and the editors it bound. */
class FileEditorsModel : RdBindableBase() {
  val openFile = RdSignal<Long>()
  val editors = RdMap<Long, List<FileEditorModel>>()
  val boundEditors = RdMap<String, EditorModel>()
}

val IProtocol.fileEditorsModel: FileEditorsModel get() = getOrCreateExtension(FileEditorsModel::class) { FileEditorsModel() }

/** One usage a client shows: its file's path and line. */
data class UsageModel(val path: String?, val line: Int)

/** The usages view of a client: the usages found, in order. */
class UsagesModel : RdBindableBase() {
  val usages = RdList<UsageModel>()
}

val IProtocol.usagesModel: UsagesModel get() = getOrCreateExtension(UsagesModel::class) { UsagesModel() }
