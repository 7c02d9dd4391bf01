package com.jetbrains.liveEdit.elementsInspector

import com.intellij.ide.structureView.StructureViewWrapper
import com.intellij.lang.html.structureView.HtmlTagTreeElement
import com.intellij.javascript.debugger.console.WebConsoleView.DOMPresentationProvider
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.Segment
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.XmlTag
import com.intellij.util.io.socketConnection.ConnectionStatus
import gnu.trove.TIntObjectHashMap
import gnu.trove.TIntObjectProcedure
import org.jetbrains.debugger.connection.ConnectionState
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.overlay.HighlightConfig
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel

/** Once the connection is up, the view takes the page's command processor and loads the document. */
internal class ElementsViewClosure(private val view: ElementsView) : (ConnectionState) -> Unit {
  override fun invoke(state: ConnectionState) {
    // Other states are ignored, so the view keeps the command processor it already has.
    if (state.status == ConnectionStatus.CONNECTED) {
      // The connection must be set and its VM must be a WipVm here, or this throws.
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
    // An unknown node id, or no state yet, does nothing.
    val marker = view.state?.nodeIdToRangeMarker?.get(nodeId) ?: return
    view.textEditor?.editor?.caretModel?.moveToOffset(marker.startOffset)
  }
}

/** Keeps only the markers that are still valid. */
internal class UpdateQueueValidateRangeMarkersClosure : TIntObjectProcedure<RangeMarker> {
  /**
   * False for a marker whose range is gone, so its entry is not kept.
   */
  override fun execute(nodeId: Int, rangeMarker: RangeMarker): Boolean = rangeMarker.isValid
}

/** The highlight overlay the view asks the page for. */
class DefaultHighlightConfig : HighlightConfig()

/** The "Structure" content of the Elements tab: one node per element of the view's file, nested as the elements are. */
class InspectorStructureViewWrapper(private val view: ElementsView) : StructureViewWrapper {
  private var textEditor: TextEditor? = null
  /**
   * -1 forces a build on the first getRoot that has a state.
   */
  private var builtStamp = -1L
  private val panel = JPanel(BorderLayout()).apply { add(JScrollPane(JTree(Model())), BorderLayout.CENTER) }

  override fun getComponent(): JComponent = panel

  fun setTextEditor(editor: TextEditor?) {
    textEditor = editor
  }

  /** Built again from the view's file whenever its text changed since and its node ranges are settled. */
  private inner class Model : DefaultTreeModel(null) {
    override fun getRoot(): Any? {
      val state = view.state
      // Skipped while a reformat is in progress, because node ranges are moving; the stamp changed
      // by the reformat triggers the next build.
      if (textEditor != null && state != null && !state.isReformatInProgress && state.document.modificationStamp != builtStamp) {
        builtStamp = state.document.modificationStamp
        setRoot(build(state))
      }
      return super.getRoot()
    }

    private fun build(state: ElementsViewState): DefaultMutableTreeNode {
      val root = DefaultMutableTreeNode(state.psiFile.originalFile.name)
      val nodes = HashMap<XmlTag, DefaultMutableTreeNode>()
      // Start offsets put parents before their children, so a parent's node usually exists when
      // its child is added.
      val ids = state.nodeIdToRangeMarker.keys().sortedBy { state.nodeIdToRangeMarker[it].startOffset }
      for (id in ids) {
        // A text node gives the tag it lies in, which has its node already.
        val tag = (state.buildItemPresentation(id) as? HtmlTagTreeElement ?: continue).value
        // Several ids can lead to the same tag; only the first makes a node.
        if (tag in nodes) continue
        // The strict parent lookup starts above the tag itself; a tag whose parent has no node
        // goes under the root.
        val node = DefaultMutableTreeNode(HtmlTagTreeElement(tag).presentableText)
        (nodes[PsiTreeUtil.getParentOfType(tag, XmlTag::class.java, true)] ?: root).add(node)
        nodes[tag] = node
      }
      return root
    }
  }
}

/** Links the view's in-memory HTML file to the project file of the page. */
object InspectorFileReferenceHelper {
  /**
   * Stored as user data on the light file, so the link lives only as long as that file object.
   */
  private val REAL_FILE = Key.create<VirtualFile>("liveEdit.elementsView.realFile")

  fun registerFile(lightFile: VirtualFile, realFile: VirtualFile) {
    lightFile.putUserData(REAL_FILE, realFile)
  }
}
