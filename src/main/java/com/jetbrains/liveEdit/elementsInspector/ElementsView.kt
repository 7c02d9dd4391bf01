/*
 * Mirrors the DOM of a page debugged over a WipVm connection as HTML text in a read-only IDE
 * editor, with a matching structure view, and keeps it in step with DOM events. The document is
 * requested once the connection is up and either the view is constructed or its panel is first
 * shown, and DOM event handlers are installed just before. Each result is serialized into a string
 * plus a map from node id to text range. The first result creates ElementsViewState and, on the UI
 * thread, the editor, structure view and caret-driven highlighting; later results go to that
 * state. A document-updated event clears the id, queue and ranges and reloads, while finer events
 * go to UpdateQueue.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.google.common.base.CharMatcher
import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.execution.ui.layout.PlaceInGrid
import com.intellij.ide.highlighter.HtmlFileType
import com.intellij.ide.impl.StructureViewSelectInTarget
import com.intellij.javascript.debugger.JSCachingFileFinder
import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.javascript.debugger.RunnerContentProvider
import com.intellij.javascript.debugger.console.WebConsoleView
import com.intellij.javascript.debugger.console.WebConsoleView.DOMPresentationProvider
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Segment
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiManager
import com.intellij.psi.impl.source.PsiFileImpl
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.AppUIUtil
import com.intellij.util.io.socketConnection.ConnectionStatus
import com.intellij.xml.util.HtmlUtil
import com.jetbrains.liveEdit.WipDocumentModelManager
import com.jetbrains.liveEdit.highlighting.ElementHighlightExecutor
import com.jetbrains.liveEdit.highlighting.ElementHighlighterOnCaretChangeBase
import com.jetbrains.liveEdit.highlighting.LiveEditElementPreviewProvider
import gnu.trove.TIntObjectHashMap
import java.awt.BorderLayout
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JPanel
import javax.swing.event.AncestorEvent
import org.jetbrains.debugger.Vm
import org.jetbrains.debugger.connection.VmConnection
import org.jetbrains.jsonProtocol.EventMap
import org.jetbrains.wip.WipCommandProcessor
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.NodeIdentifiable
import org.jetbrains.wip.protocol.ProtocolResponseReader
import org.jetbrains.wip.protocol.dom.AttributeModifiedEventData
import org.jetbrains.wip.protocol.dom.AttributeRemovedEventData
import org.jetbrains.wip.protocol.dom.CharacterDataModifiedEventData
import org.jetbrains.wip.protocol.dom.ChildNodeCountUpdatedEventData
import org.jetbrains.wip.protocol.dom.ChildNodeInsertedEventData
import org.jetbrains.wip.protocol.dom.ChildNodeRemovedEventData
import org.jetbrains.wip.protocol.dom.DocumentUpdatedEventData
import org.jetbrains.wip.protocol.dom.InlineStyleInvalidatedEventData
import org.jetbrains.wip.protocol.dom.NodeValue
import org.jetbrains.wip.protocol.dom.RequestChildNodes
import org.jetbrains.wip.protocol.dom.SetChildNodesEventData
import org.w3c.dom.Node

/**
 * Construction needs a non-null connection, since init dereferences it with !!; finder must be
 * non-null whenever a document loads while the VM has a current URL.
 */
class ElementsView(
  @Volatile internal var connection: VmConnection<Vm>?,
  internal val project: Project,
  internal var finder: JSCachingFileFinder?
) : Disposable {
  /**
   * Set in init only when the connection is already CONNECTED; initAndLoadDocument and
   * requestChildNodes dereference it, so it must be set before either runs.
   */
  internal var commandProcessor: WipCommandProcessor? = null
  /**
   * Host panel for the Text content; the editor component is added on the UI thread once the first
   * document arrives, and removed in dispose.
   */
  private val editorWrapper = JPanel(BorderLayout())
  /**
   * Written on the UI thread and read by caret handlers, the connection disposer and dispose; null
   * until the first document is shown and again after dispose.
   */
  @Volatile
  internal var textEditor: TextEditor? = null
  private var highlightExecutor: ElementHighlightExecutor? = null
  /**
   * Null until the first document loads; whether it is set decides if a loaded document creates
   * the editor or is handed to the existing state.
   */
  @Volatile
  internal var state: ElementsViewState? = null
  private val updateQueue: UpdateQueue
  /**
   * Makes initAndLoadDocument run its body once, whichever of construction or the first panel show
   * gets there first.
   */
  private val documentInitialized = AtomicBoolean()
  private val inspectorStructureViewWrapper: InspectorStructureViewWrapper

  /**
   * Looked up on each access from the current VM, so it is null once the connection has no vm,
   * making documentId read -1 and ignore writes.
   */
  private val documentModel: WipDocumentModelManager?
    get() {
      val vm = connection?.vm
      if (vm != null) {
        return WipDocumentModelManager.getForVm(vm as WipVm)
      }
      return null
    }

  internal var documentId: Int
    get() = documentModel?.documentId ?: -1
    set(newId) {
      documentModel?.documentId = newId
    }

  init {
    // Built before the load starts: its result can arrive on another thread at once.
    inspectorStructureViewWrapper = InspectorStructureViewWrapper(this)
    updateQueue = UpdateQueue(this)
    // ElementsViewClosure receives connection state changes; if already connected, loading starts
    // now instead of waiting for the panel to be shown.
    connection!!.stateChanged(ElementsViewClosure(this))
    if (connection!!.state.status == ConnectionStatus.CONNECTED) {
      commandProcessor = (connection!!.vm as WipVm).commandProcessor
      initAndLoadDocument()
    }

    editorWrapper.addAncestorListener(object : AncestorListenerAdapter() {
      // Per-listener flag, so showing the panel triggers the load at most once; if the panel is
      // shown while disconnected, the listener stays and a later show can still trigger it.
      private val panelShown = AtomicBoolean()

      override fun ancestorAdded(event: AncestorEvent) {
        val status = this@ElementsView.connection?.state?.status
        if (status == ConnectionStatus.CONNECTED && panelShown.compareAndSet(false, true)) {
          editorWrapper.removeAncestorListener(this)
          initAndLoadDocument()
        }
      }
    })
  }

  internal fun initAndLoadDocument() {
    if (documentInitialized.compareAndSet(false, true)) {
      // Listeners are added before the load request, so DOM events sent after it are already
      // routed to the update queue.
      addDomChangeListeners(commandProcessor!!.eventMap)
      loadDocument(false)
    }
  }

  private fun addDomChangeListeners(map: EventMap<ProtocolResponseReader>) {
    // Whole-document updates rebuild from scratch; attribute, text, removal, count, insertion,
    // inline-style and child-list events are queued for UpdateQueue to apply incrementally.
    map.add(DocumentUpdatedEventData.TYPE) { reloadDocument() }
    map.addMulti(AttributeModifiedEventData.TYPE,
                 AttributeRemovedEventData.TYPE,
                 CharacterDataModifiedEventData.TYPE,
                 ChildNodeRemovedEventData.TYPE,
                 ChildNodeCountUpdatedEventData.TYPE) { event: NodeIdentifiable -> updateQueue.add(event) }
    map.add(ChildNodeInsertedEventData.TYPE) { updateQueue.childNodeInserted(it) }
    map.add(InlineStyleInvalidatedEventData.TYPE) { updateQueue.inlineStyleInvalidated(it.nodeIds()) }
    map.add(SetChildNodesEventData.TYPE) { updateQueue.childNodesSet(it) }
  }

  fun reloadDocument() {
    clearQueueAndState()
    loadDocument(true)
  }

  /**
   * Drops everything tied to the old document: the id, pending node updates and node-to-range
   * markers; the state object and editor are kept for the next load.
   */
  private fun clearQueueAndState() {
    documentId = -1
    updateQueue.clear()
    val currentState = state
    if (currentState != null) {
      val nodeMap = currentState.nodeIdToRangeMarker
      if (nodeMap != null) {
        nodeMap.clear()
      }
    }
  }

  private fun loadDocument(isAfterUpdate: Boolean) {
    documentModel?.loadDocument(isAfterUpdate)?.thenAccept { documentResult ->
      val root = documentResult.root()
      // A null or empty document URL is treated as no page, so nothing is created or updated.
      if (root.getDocumentURL()?.length ?: 0 == 0) {
        // no document for the page
        return@thenAccept
      }

      val builder = StringBuilder()
      val nodeIdToOffset = TIntObjectHashMap<Segment>()
      val children = root.getChildren()
      // Only the root's children are written, and the top level starts with the flag false, so the
      // first element or comment gets no leading newline.
      buildStringRepresentation(children!!, builder, nodeIdToOffset, false)
      val state = this.state
      if (state == null) {
        createEditor(builder, nodeIdToOffset)
      }
      else {
        state.loadDocument(builder, nodeIdToOffset)
      }
    }
  }

  /**
   * Appends nodes in order and records, for each text node and element, the range its text
   * occupies in builder. Once the flag is true, each later element that is not possibly inline and
   * each comment starts on a new line; while false, the first element or comment sets it instead.
   * A top-level doctype followed by html therefore has no newline between them, as the doctype
   * leaves the flag unchanged.
   */
  internal fun buildStringRepresentation(nodes: List<NodeValue>,
                                         builder: StringBuilder,
                                         nodeIdToOffset: TIntObjectHashMap<Segment>,
                                         newLineBeforeTag: Boolean) {
    var newLineBeforeTag = newLineBeforeTag
    for (node in nodes) {
      // Lowercasing with an English locale keeps tag names independent of the default locale.
      val nodeName = if (StringUtil.isEmpty(node.nodeName())) node.nodeName() else node.nodeName().lowercase(Locale.ENGLISH)
      when (node.getNodeType().toShort()) {
        Node.ELEMENT_NODE -> {
          if (newLineBeforeTag) {
            if (!HtmlUtil.isPossiblyInlineTag(nodeName)) {
              builder.append('\n')
            }
          }
          else {
            newLineBeforeTag = true
          }
          buildTag(builder, nodeIdToOffset, node, nodeName)
        }
        Node.DOCUMENT_TYPE_NODE -> {
          builder.append("<!DOCTYPE ").append(nodeName)
          if (!StringUtil.isEmpty(node.getPublicId())) {
            builder.append(" PUBLIC \"").append(node.getPublicId()).append('"')
            if (node.getSystemId() != null) {
              builder.append(' ').append('"').append(node.getSystemId()).append('"')
            }
          }
          else if (!StringUtil.isEmpty(node.getSystemId())) {
            builder.append(" SYSTEM \"").append(node.getSystemId()).append('"')
          }
          if (!StringUtil.isEmpty(node.getInternalSubset())) {
            builder.append(' ').append('[').append(node.getInternalSubset()).append(']')
          }
          builder.append('>')
        }
        // Attribute nodes are written as a space, the name and the value, the same way tag
        // attributes are.
        Node.ATTRIBUTE_NODE -> {
          builder.append(' ').append(node.getName())
          appendAttributeValue(node.getValue(), builder)
        }
        Node.TEXT_NODE -> {
          // The range covers only the text content; CDATA and comment nodes get no entry in
          // nodeIdToOffset.
          val start = builder.length
          convertLineSeparators(node.nodeValue(), builder)
          nodeIdToOffset.put(node.getNodeId(), TextRange(start, builder.length))
        }
        Node.CDATA_SECTION_NODE -> {
          builder.append("<![CDATA[")
          convertLineSeparators(node.nodeValue(), builder)
          builder.append("]]>")
        }
        Node.COMMENT_NODE -> {
          if (newLineBeforeTag) {
            builder.append('\n')
          }
          else {
            newLineBeforeTag = true
          }
          builder.append("<!--")
          convertLineSeparators(node.nodeValue(), builder)
          builder.append("-->")
        }
        else -> builder.append(CharMatcher.whitespace().collapseFrom(nodeName, ' '))
      }
    }
  }

  /**
   * The recorded element range starts after the attributes, at the closing > or />, and ends after
   * the end tag. With an empty builder, '<br' then '/>' gives range 3 to 5, and an empty p written
   * as '<p></p>' gives 2 to 7.
   */
  private fun buildTag(builder: StringBuilder,
                       nodeIdToOffset: TIntObjectHashMap<Segment>,
                       node: NodeValue,
                       nodeName: String) {
    builder.append('<').append(nodeName)
    val attributes = node.getAttributes()
    if (!attributes.isNullOrEmpty()) {
      // attributes come as a flat list of name/value pairs
      var i = 0
      val n = attributes.size
      while (i < n) {
        val name = attributes[i]
        val value = StringUtil.nullize(attributes[i + 1])
        // A style attribute whose value is null or empty is dropped; other attributes are always
        // written.
        if (value == null && "style" == name) {
          i += 2
          continue
        }
        builder.append(' ')
        builder.append(name)
        appendAttributeValue(value, builder)
        i += 2
      }
    }
    val start = builder.length
    // Tags HtmlUtil treats as single are self-closed and their children are never visited.
    if (HtmlUtil.isSingleHtmlTag(nodeName)) {
      builder.append('/').append('>')
      nodeIdToOffset.put(node.getNodeId(), TextRange(start, builder.length))
    }
    else {
      builder.append('>')
      // Children the backend has not sent yet are requested and arrive later as a setChildNodes
      // event for the queue; until then the element is written empty.
      if (node.getChildren() == null) {
        requestChildNodes(node.getNodeId())
      }
      else if (node.getChildren()!!.isNotEmpty()) {
        buildStringRepresentation(node.getChildren()!!, builder, nodeIdToOffset, true)
      }
      builder.append('<').append('/').append(nodeName).append('>')
      nodeIdToOffset.put(node.getNodeId(), TextRange(start, builder.length))
    }
  }

  internal fun requestChildNodes(id: Int) {
    // Depth -1 asks the DevTools DOM domain for the whole subtree.
    commandProcessor!!.send(RequestChildNodes(id, -1))
  }

  private fun createEditor(charSequence: CharSequence, nodeIdToOffset: TIntObjectHashMap<Segment>) {
    // State is published before the editor exists, so a load finishing while the editor is still
    // being created goes to state.loadDocument.
    val state = ElementsViewState(charSequence, project).also {
      this.state = it
    }

    val psiFile = state.psiFile
    val virtualFile = state.virtualFile
    val currentUrl = (connection!!.vm as WipVm?)?.currentUrl
    // When a project file matches the page URL, the generated PSI file gets it as its original
    // file and the pair is registered with InspectorFileReferenceHelper.
    val realFile = if (currentUrl == null) null else finder!!.findFile(currentUrl, project)
    if (realFile != null) {
      if (psiFile is PsiFileImpl) {
        ApplicationManager.getApplication().runReadAction {
          val originalFile = PsiManager.getInstance(project).findFile(realFile)
          originalFile?.let { psiFile.originalFile = it }
        }
      }

      InspectorFileReferenceHelper.registerFile(virtualFile, realFile)
    }

    ApplicationManager.getApplication().runReadAction(ElementsViewCreateEditorClosure2(state, nodeIdToOffset))

    // Skipped if the project is gone; textEditor must be assigned before addElementHighlighter,
    // which reads it.
    AppUIUtil.invokeLaterIfProjectAlive(project) {
      textEditor = TextEditorProvider.getInstance().createEditor(project, virtualFile) as TextEditor
      (textEditor!!.editor as EditorEx).setRendererMode(true)
      StructureViewSelectInTarget.CUSTOM_STRUCTURE_VIEW_KEY.set(virtualFile, inspectorStructureViewWrapper)
      inspectorStructureViewWrapper.setTextEditor(textEditor)
      highlightExecutor = InspectorElementHighlightExecutor(this)
      LiveEditElementPreviewProvider.CUSTOM_HIGHLIGHT_EXECUTOR_KEY.set(psiFile, highlightExecutor)
      addElementHighlighter(highlightExecutor as InspectorElementHighlightExecutor)
      editorWrapper.add(textEditor!!.component, BorderLayout.CENTER)
      editorWrapper.revalidate()
      editorWrapper.repaint()
    }
  }

  private fun addElementHighlighter(highlightExecutor: InspectorElementHighlightExecutor) {
    val listener = ActualDomElementHighlighterOnCaretChange(highlightExecutor).also { textEditor!!.editor.caretModel.addCaretListener(it) }
    // The caret listener is disposed with the connection, and only while textEditor is set;
    // dispose nulls it first, so this step is skipped after the view is disposed.
    Disposer.register(connection!!) {
      if (this@ElementsView.textEditor != null) {
        listener.dispose(this@ElementsView.textEditor!!.editor)
      }
    }
  }

  /**
   * Returns after clearing when no editor was created. Otherwise textEditor is nulled before
   * anything else, so the connection disposer sees the view as closed; the keys naming this view's
   * objects are reset and the editor is disposed on the UI thread.
   */
  override fun dispose() {
    clearQueueAndState()

    val editor = textEditor ?: return

    textEditor = null

    StructureViewSelectInTarget.CUSTOM_STRUCTURE_VIEW_KEY[state!!.virtualFile] = null
    LiveEditElementPreviewProvider.CUSTOM_HIGHLIGHT_EXECUTOR_KEY[state!!.psiFile] = null
    state = null
    AppUIUtil.invokeOnEdt {
      editorWrapper.removeAll()
      TextEditorProvider.getInstance().disposeEditor(editor)
    }
  }

  internal class ElementsRunnerContentProvider : RunnerContentProvider {
    /**
     * Adds an Elements tab only when the debug process enables the inspector, with the structure
     * view left and the text center, neither closeable. The view is disposed with the tab's
     * content manager, and the web console, if present, gets a DOM handler tied to it.
     */
    override fun registerContent(ui: RunnerLayoutUi, debugProcess: JavaScriptDebugProcess<out VmConnection<Vm>>, tabIdCounter: AtomicInteger) {
      if (!debugProcess.elementsInspectorEnabled) {
        return
      }
      val tabId = tabIdCounter.incrementAndGet()
      ui.defaults.initTabDefaults(tabId, "Elements", HtmlFileType.INSTANCE.icon)

      val connection = debugProcess.connection

      val session = debugProcess.session
      val project = session.project
      val elementsView = ElementsView(connection, project, debugProcess.finder)
      Disposer.register(ui.contentManager, elementsView)

      val structureViewComponent = elementsView.inspectorStructureViewWrapper.component
      val structureViewContent = ui.createContent("wi.textView", structureViewComponent, "Structure", HtmlFileType.INSTANCE.icon, null)
      structureViewContent.isCloseable = false
      ui.addContent(structureViewContent, tabId, PlaceInGrid.left, false)

      val elementsViewContent = ui.createContent("wi.structureView", elementsView.editorWrapper, "Text", null, null)
      elementsViewContent.isCloseable = false
      ui.addContent(elementsViewContent, tabId, PlaceInGrid.center, false)

      (debugProcess.getJSConsoleView(false) as? WebConsoleView)?.setDOMViewHandler(domPresentationProvider(elementsView))
    }

    private fun domPresentationProvider(elementsView: ElementsView): DOMPresentationProvider = ElementsViewElementsRunnerContentProviderDomPresentationProviderClosure(elementsView)
  }

  private inner class ActualDomElementHighlighterOnCaretChange(highlightExecutor: InspectorElementHighlightExecutor)
    : ElementHighlighterOnCaretChangeBase(highlightExecutor) {

    /**
     * Runs on caret moves; highlights the page element for the caret position only when the
     * executor reports highlighting is needed.
     */
    override fun run() {
      val highlightExecutor = this.highlightExecutor
      if (!highlightExecutor.isHighlightingNeed) {
        return
      }

      highlightExecutor.highlight(textEditor!!.editor, project, null)
    }
  }
}
