/*
 * Holds an in-memory HTML file whose text lists a page's elements, plus a map from node id to a
 * range marker for each node in that text. loadDocument replaces the text and markers on the event
 * dispatch thread. scheduleReformat then formats a detached copy off that thread. The formatted
 * text and shifted markers come back later through a write action that clears
 * isReformatInProgress. Markers are owned here and disposed whenever they are replaced.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.lang.html.HTMLLanguage
import com.intellij.lang.html.structureView.HtmlTagTreeElement
import com.intellij.navigation.ItemPresentation
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.Segment
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiManager
import com.intellij.psi.SingleRootFileViewProvider
import com.intellij.psi.xml.XmlFile
import com.intellij.psi.xml.XmlTag
import com.intellij.testFramework.LightVirtualFile
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.liveEdit.LOG
import gnu.trove.TIntObjectHashMap
import gnu.trove.TIntObjectProcedure

class ElementsViewState(initialText: CharSequence, internal val project: Project) {

  companion object {
    private val ELEMENTS_VIEW_FILE = Key.create<Boolean>("web.debugger.elements.view.file")

    /**
     * A file without the key counts as false.
     */
    fun isElementsViewFile(file: VirtualFile) = file.getUserData(ELEMENTS_VIEW_FILE) ?: false
  }

  internal val virtualFile = LightVirtualFile("", HTMLLanguage.INSTANCE, initialText).apply { putUserData(ELEMENTS_VIEW_FILE, true) }
  /**
   * Resolved through FileDocumentManager on each access rather than stored.
   */
  internal val document: DocumentImpl
    get() = FileDocumentManager.getInstance().getDocument(virtualFile) as DocumentImpl
  internal val viewProvider = SingleRootFileViewProvider(PsiManager.getInstance(project), virtualFile, true)
  internal val psiFile: XmlFile
    get() = viewProvider.getPsi(viewProvider.baseLanguage) as XmlFile
  internal val nodeIdToRangeMarker: TIntObjectHashMap<RangeMarker> = TIntObjectHashMap()

  /**
   * Set on the calling thread and cleared on the event dispatch thread or an executor thread, so
   * it is volatile.
   */
  @Volatile
  internal var isReformatInProgress: Boolean = false

  /**
   * Returns null when the id has no marker, or when the leaf at the marker's start, such as an
   * opening '<' token, has no XmlTag parent.
   */
  fun buildItemPresentation(nodeId: Int): ItemPresentation? {
    val rangeMarker = nodeIdToRangeMarker.get(nodeId) ?: return null

    val xmlTag = ApplicationManager.getApplication().runReadAction(Computable {
      val elementAt = psiFile.findElementAt(rangeMarker.startOffset)
      elementAt?.parent as? XmlTag
    }) ?: return null
    return HtmlTagTreeElement(xmlTag)
  }

  fun loadDocument(builder: StringBuilder, nodeIdToOffset: TIntObjectHashMap<Segment>) {
    ApplicationManager.getApplication().invokeLater {
      ApplicationManager.getApplication().runWriteAction(Runnable { document.setText(builder) })
      // Old markers are disposed and cleared before new ones are made, so no stale marker for a
      // removed node remains.
      nodeIdToRangeMarker.forEachEntry(TIntObjectProcedure<RangeMarker> { _, marker -> marker.dispose(); true })
      nodeIdToRangeMarker.clear()
      createPointers(nodeIdToOffset, insertionOffset = 0)
      scheduleReformat(mutableListOf(psiFile.textRange))
    }
  }

  /**
   * Offsets are relative to insertionOffset: segment 3..10 with insertionOffset 100 gives a marker
   * at 103..110. An id already in the map is overwritten.
   */
  internal fun createPointers(nodeIdToOffset: TIntObjectHashMap<Segment>, insertionOffset: Int) {
    nodeIdToOffset.forEachEntry(TIntObjectProcedure<Segment> { nodeId, segment ->
      nodeIdToRangeMarker.put(
        nodeId,
        document.createRangeMarker(
          insertionOffset + segment.startOffset,
          insertionOffset + segment.endOffset
        )
      )
      true
    })
  }

  internal fun requestCommitted(): Boolean {
    return PsiDocumentManager.getInstance(project).isCommitted(document)
  }

  internal fun scheduleReformat(ranges: List<TextRange>) {
    isReformatInProgress = true
    // On failure the flag is reset here; on success ReplaceMarkersRunnable resets it.
    ReadAction.nonBlocking(ReformatTask(this, ranges))
      .submit(AppExecutorUtil.getAppExecutorService())
      .onError {
        LOG.warn(it)
        isReformatInProgress = false
      }
  }
}
