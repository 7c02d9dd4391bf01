package com.jetbrains.liveEdit.elementsInspector

import com.intellij.ide.structureView.StructureViewWrapper
import com.intellij.javascript.debugger.console.WebConsoleView.DOMPresentationProvider
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.Segment
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.io.socketConnection.ConnectionStatus
import gnu.trove.TIntObjectHashMap
import gnu.trove.TIntObjectProcedure
import org.jetbrains.debugger.connection.ConnectionState
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.overlay.HighlightConfig
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** Once the connection is up, the view takes the page's command processor and loads the document. */
internal class ElementsViewClosure(private val view: ElementsView) : (ConnectionState) -> Unit {
  override fun invoke(state: ConnectionState) {
    if (state.status == ConnectionStatus.CONNECTED) {
      view.commandProcessor = (view.connection!!.vm as WipVm).commandProcessor
      view.initAndLoadDocument()
    }
  }
}

internal class ElementsViewCreateEditorClosure2(private val state: ElementsViewState, private val nodeIdToOffset: TIntObjectHashMap<Segment>) : Runnable {
  override fun run() = state.createPointers(nodeIdToOffset, 0)
}

/** Shows a node the console names by moving the view's caret to it. */
internal class ElementsViewElementsRunnerContentProviderDomPresentationProviderClosure(private val view: ElementsView) : DOMPresentationProvider {
  override fun presentNode(nodeId: Int) {
    val marker = view.state?.nodeIdToRangeMarker?.get(nodeId) ?: return
    view.textEditor?.editor?.caretModel?.moveToOffset(marker.startOffset)
  }
}

/** Keeps only the markers that are still valid. */
internal class UpdateQueueValidateRangeMarkersClosure : TIntObjectProcedure<RangeMarker> {
  override fun execute(nodeId: Int, rangeMarker: RangeMarker): Boolean = rangeMarker.isValid
}

/** The highlight overlay the view asks the page for. */
class DefaultHighlightConfig : HighlightConfig()

/** The "Structure" content of the Elements tab, over the view's text editor. */
class InspectorStructureViewWrapper(private val view: ElementsView) : StructureViewWrapper {
  private val panel = JPanel(BorderLayout())
  private var textEditor: TextEditor? = null

  override fun getComponent(): JComponent = panel

  fun setTextEditor(editor: TextEditor?) {
    textEditor = editor
  }
}

/** Links the view's in-memory HTML file to the project file of the page. */
object InspectorFileReferenceHelper {
  private val REAL_FILE = Key.create<VirtualFile>("liveEdit.elementsView.realFile")

  fun registerFile(lightFile: VirtualFile, realFile: VirtualFile) {
    lightFile.putUserData(REAL_FILE, realFile)
  }
}
