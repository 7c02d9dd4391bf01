/*
 * Collects DOM change events from the browser inspector protocol and applies them to the
 * inspector's editor document on the Swing thread. Callers on any thread add events under
 * queueLock and request a SingleAlarm, whose run drains the queue. run waits while a reformat is
 * in progress, reloads the whole document when too many events have piled up, and otherwise
 * applies the tasks inside an undo-transparent write action. Each event finds its text through
 * state.nodeIdToRangeMarker. Every edit records a range marker in an unformatted list, which
 * formatChanged turns into ranges for state.scheduleReformat. Inline style invalidations are kept
 * as a separate set of node ids; GetAttributes is sent for each, and its answer comes back into
 * the queue as an UpdateStyleAttributeTask.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.util.Computable
import com.intellij.openapi.util.Segment
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.XmlAttribute
import com.intellij.psi.xml.XmlTag
import com.intellij.psi.xml.XmlTagChild
import com.intellij.psi.xml.XmlText
import com.intellij.util.Alarm
import com.intellij.util.SingleAlarm
import com.intellij.util.SmartList
import com.jetbrains.liveEdit.LOG

import gnu.trove.TIntHashSet
import gnu.trove.TIntObjectHashMap

import java.util.LinkedList
import java.util.function.Consumer

import org.jetbrains.wip.protocol.NodeIdentifiable
import org.jetbrains.wip.protocol.dom.AttributeModifiedEventData
import org.jetbrains.wip.protocol.dom.AttributeRemovedEventData
import org.jetbrains.wip.protocol.dom.CharacterDataModifiedEventData
import org.jetbrains.wip.protocol.dom.ChildNodeCountUpdatedEventData
import org.jetbrains.wip.protocol.dom.ChildNodeInsertedEventData
import org.jetbrains.wip.protocol.dom.ChildNodeRemovedEventData
import org.jetbrains.wip.protocol.dom.GetAttributes
import org.jetbrains.wip.protocol.dom.GetAttributesResult
import org.jetbrains.wip.protocol.dom.NodeValue
import org.jetbrains.wip.protocol.dom.SetChildNodesEventData

/**
 * Read from a system property with a default of 100. Once the queue holds that many events, run
 * reloads the document instead of applying them one by one. A non-numeric property value makes
 * Integer.valueOf throw when this value is first initialized.
 */
internal val MAX_TASKS_WITHOUT_RELOAD = Integer.valueOf(System.getProperty("idea.live.edit.max.tasks", "100"))
/**
 * Delay in milliseconds, default 50, used to re-request the alarm while a reformat runs or while
 * the document is not yet committed.
 */
internal val WAIT_FOR_COMMIT_MS = Integer.valueOf(System.getProperty("idea.live.edit.wait.for.commit.ms", "50"))

/**
 * In addChildNodes this id means there is no previous sibling, so the children are placed at the
 * parent's start.
 */
private val NULL_NODE_ID = 0

internal class UpdateQueue(private val elementsInspector: ElementsView) : Runnable {
  /**
   * Runs this queue's run on the Swing thread 500 ms after a request. The alarm is tied to
   * elementsInspector as its parent disposable.
   */
  private val alarm = SingleAlarm(this, 500, elementsInspector, Alarm.ThreadToUse.SWING_THREAD)
  /**
   * Reused by newStringBuilder. Its contents are valid only until the next call, so each caller
   * must finish with it first; insertText copies it into the document.
   */
  private val sharedStringBuilder = StringBuilder()

  private val state: ElementsViewState
    get() = elementsInspector.state!!

  private val document: DocumentImpl
    get() = state.document

  /**
   * Guards eventsQueue and nodeIdsInlineStyleInvalid, which event callbacks fill while run drains
   * them.
   */
  private val queueLock = Any()

  /**
   * FIFO of pending work: raw protocol event data or UpdateTagTask subclasses, consumed one at a
   * time by doProcessTasks through peek then poll.
   */
  private val eventsQueue = LinkedList<NodeIdentifiable>()

  fun childNodeInserted(event: ChildNodeInsertedEventData) {
    // Wrapped so the event is keyed by its parent node id and applied through addChildNodes.
    doAdd(ChildNodeInsertedUpdateTask(event), false)
  }

  fun add(event: NodeIdentifiable) {
    doAdd(event, false)
  }

  /**
   * forceRun is passed on to alarm.request; only childNodesSet sets it to true.
   */
  private fun doAdd(event: NodeIdentifiable, forceRun: Boolean) {
    synchronized(queueLock) { eventsQueue.add(event) }
    alarm.request(forceRun)
  }

  fun childNodesSet(event: SetChildNodesEventData) {
    // Nothing to insert, so no task is queued and no alarm is requested.
    if (event.nodes().isEmpty()) {
      return
    }

    doAdd(SetChildNodesUpdateTask(event), true)
  }

  /**
   * A set, so several invalidations of one node before a run cause a single attribute fetch.
   */
  private val nodeIdsInlineStyleInvalid = TIntHashSet()

  fun inlineStyleInvalidated(nodeIds: IntArray) {
    synchronized(queueLock) { nodeIdsInlineStyleInvalid.addAll(nodeIds) }
    alarm.request()
  }

  override fun run() {
    // Must run on the dispatch thread, because it edits the document and PSI.
    ApplicationManager.getApplication().assertIsDispatchThread()

    // Editing while a reformat runs would work against shifting ranges. The queue is left intact
    // and retried after WAIT_FOR_COMMIT_MS.
    if (state.isReformatInProgress) {
      rescheduleAlarm(WAIT_FOR_COMMIT_MS)
      return
    }

    val queueSize = synchronized(queueLock) { eventsQueue.size }
    // With the default limit, a queue of 100 events leads to reloadDocument, and this run applies
    // none of them.
    if (queueSize >= MAX_TASKS_WITHOUT_RELOAD) {
      elementsInspector.reloadDocument()
      return
    }

    // no queue - no need yet to reformat
    if (queueSize > 0) {
      // Undo-transparent, so these synchronizing edits do not appear as undo steps of their own.
      CommandProcessor.getInstance().runUndoTransparentAction { prepareAndProcessTasks() }
    }

    // This runs even when the event queue is empty. Each id still known in the map sends
    // GetAttributes, whose asynchronous answer queues an UpdateStyleAttributeTask for a later run;
    // unknown ids are simply dropped with the set.
    synchronized(queueLock) {
      val iterator = nodeIdsInlineStyleInvalid.iterator()
      while (iterator.hasNext()) {
        val nodeId = iterator.next()
        if (state.nodeIdToRangeMarker.contains(nodeId)) {
          updateStyleAttribute(nodeId)
        }
      }
      nodeIdsInlineStyleInvalid.clear()
    }
  }

  private fun prepareAndProcessTasks() {
    val unformatted = SmartList<RangeMarker>()
    var rangeMarkersDisposed = false
    var needToValidateRangeMarkers = false
    try {
      // Lets the document accept \r characters during the edits; the finally block always switches
      // that off again.
      document.setAcceptSlashR(true)
      needToValidateRangeMarkers = doProcessTasks(unformatted)
      // Reached only when doProcessTasks returns normally, in which case formatChanged has already
      // disposed the markers.
      rangeMarkersDisposed = true
    }
    finally {
      document.setAcceptSlashR(false)
      // Runs even when processing failed partway, so markers made invalid by a removal are not
      // left in the map.
      if (needToValidateRangeMarkers) {
        validateRangeMarkers()
      }
      // on success formatChanged has already disposed them
      if (!rangeMarkersDisposed && !unformatted.isEmpty()) {
        for (rangeMarker in unformatted) {
          rangeMarker.dispose()
        }
      }
    }
  }

  private fun rescheduleAlarm(delay: Int) {
    // The request is posted through invokeLater rather than made directly from inside the alarm's
    // own run.
    ApplicationManager.getApplication().invokeLater { alarm.request(false, delay) }
  }

  /**
   * Applies queued tasks in order until the queue is empty or a task must wait for a commit.
   * Returns true if any child was removed.
   */
  private fun doProcessTasks(unformatted: SmartList<RangeMarker>): Boolean {
    var needToValidateRangeMarkers = false
    ApplicationManager.getApplication().runWriteAction(Computable {
      val nodeIdToRangeMarker = state.nodeIdToRangeMarker
      while (true) {
        val task = peekNextTask()
        // These tasks read or edit PSI at existing markers, so the PSI must be committed first. If
        // requestCommitted reports it is not, the loop stops with the task still at the head and
        // retries after WAIT_FOR_COMMIT_MS.
        val requiresCommitted = task is CharacterDataModifiedEventData ||
            task is AttributeModifiedEventData ||
            task is AttributeRemovedEventData ||
            task is ChildNodeRemovedEventData ||
            task is UpdateStyleAttributeTask
        if (requiresCommitted && !state.requestCommitted()) {
          rescheduleAlarm(WAIT_FOR_COMMIT_MS)
          break
        }

        // Polling happens only after that check, so a deferred task keeps its place in the queue.
        pollNextTask(task)
        if (task == null) {
          break
        }

        val rangeMarker: RangeMarker?
        if (task is ChildNodeRemovedEventData) {
          // A removed node's marker is taken out of the map, so the node stops being tracked even
          // if later steps fail.
          rangeMarker = nodeIdToRangeMarker.remove(task.nodeId())
        }
        else {
          rangeMarker = nodeIdToRangeMarker.get(task.nodeId())
        }

        // Unknown node ids are skipped, except the document's own id, whose task goes on with a
        // null marker (addChildNodes then appends at the document end). An invalid marker, whose
        // text is gone, also skips the task.
        if (rangeMarker == null) {
          if (task.nodeId() != elementsInspector.documentId) {
            continue
          }
        }
        else if (!rangeMarker.isValid()) {
          continue
        }

        if (task is CharacterDataModifiedEventData) {
          val xmlText = getText(rangeMarker!!)
          val value = task.characterData()
          // No XmlText means the marker is empty. The text is inserted at its start and the node
          // gets a new marker; for example, empty marker 40..40 and value "ab" give 40..42.
          if (xmlText == null) {
            val builder = newStringBuilder()
            convertLineSeparators(value, builder)
            insertText(rangeMarker, builder, unformatted)
            nodeIdToRangeMarker.put(task.nodeId(), document.createRangeMarker(rangeMarker.startOffset, rangeMarker.startOffset + value.length))
            rangeMarker.dispose()
          }
          else {
            xmlText.setValue(value)
          }
        }
        else if (task is AttributeModifiedEventData) {
          updateAttributeValue(task, rangeMarker!!, unformatted)
        }
        else if (task is AttributeRemovedEventData) {
          removeAttribute(task, rangeMarker!!, unformatted)
        }
        else if (task is ChildNodeCountUpdatedEventData) {
          elementsInspector.requestChildNodes(task.nodeId())
        }
        else if (task is ChildNodeRemovedEventData) {
          removeChild(rangeMarker!!, unformatted)
          needToValidateRangeMarkers = true
        }
        else if (task is ChildNodeInsertedUpdateTask) {
          val nextTask = peekNextTask()
          // An insert followed right away by the removal of the same node under the same parent
          // cancels out: both are dropped without touching the document.
          if (nextTask is ChildNodeRemovedEventData &&
              task.data.node().nodeId == nextTask.nodeId() &&
              task.data.parentNodeId == nextTask.parentNodeId) {
            pollNextTask(nextTask)
          }
          else {
            task.update(rangeMarker, unformatted)
          }
        }
        else {
          (task as UpdateTagTask).update(rangeMarker, unformatted)
        }
      }
    })

    // Called after the write action returns, so reformatting is scheduled on the finished text.
    formatChanged(unformatted)

    return needToValidateRangeMarkers
  }

  private fun peekNextTask(): NodeIdentifiable? {
    return synchronized(queueLock) { eventsQueue.peek() }
  }

  /**
   * The element polled must be the one just peeked; a different head is logged as an error.
   */
  private fun pollNextTask(peeked: NodeIdentifiable?): NodeIdentifiable? {
    val poll = synchronized(queueLock) { eventsQueue.poll() }
    if (peeked != null && peeked != poll) {
      LOG.error("Concurrent modification")
    }
    return poll
  }

  // after removing a child some range markers can become invalid
  private fun validateRangeMarkers() {
    state.nodeIdToRangeMarker.retainEntries(UpdateQueueValidateRangeMarkersClosure())
  }

  /**
   * Each still-valid marker becomes a TextRange and is disposed. Invalid markers are skipped, and
   * the collected ranges go to state.scheduleReformat.
   */
  private fun formatChanged(unformatted: MutableList<RangeMarker>) {
    if (unformatted.isEmpty()) {
      return
    }

    val ranges = ArrayList<TextRange>()
    for (rangeMarker in unformatted) {
      if (rangeMarker.isValid()) {
        ranges.add(TextRange(rangeMarker.startOffset, rangeMarker.endOffset))
        rangeMarker.dispose()
      }
    }
    state.scheduleReformat(ranges)
  }

  /**
   * The marker is disposed before the element is checked, so it is released even when nothing is
   * found.
   */
  private fun removeChild(rangeMarker: RangeMarker, unformatted: MutableList<RangeMarker>) {
    val element = getXmlTagOrText(rangeMarker)
    rangeMarker.dispose()
    if (element == null) {
      return
    }
    val startOffsetToFormat = element.node.startOffset

    element.delete()

    val textLength = document.textLength
    // Marks one character at the former start, clamped to the document length; for example,
    // removal at 120 in a document that is now 120 long gives 120..120.
    val marker = document.createRangeMarker(startOffsetToFormat, Math.min(textLength, startOffsetToFormat + 1))
    unformatted.add(marker)
  }


  /**
   * Asynchronous: this queues nothing until the browser answers, and an answer with no attributes
   * queues nothing.
   */
  private fun updateStyleAttribute(nodeId: Int) {
    val processor = elementsInspector.commandProcessor!!

    processor.send(GetAttributes(nodeId))
      .onSuccess(Consumer<GetAttributesResult> { result ->
        val attributes = result.attributes()
        if (attributes.isEmpty()) {
          return@Consumer
        }

        add(UpdateStyleAttributeTask(nodeId, attributes))
      })
  }

  private inner class UpdateStyleAttributeTask(nodeId: Int, private val attributes: List<String>) : UpdateTagTask(nodeId) {
    override fun update(rangeMarker: RangeMarker?, unformatted: MutableList<RangeMarker>) {
      val rangeMarker = rangeMarker!!
      var value: String? = null
      // attributes is a flat list of name and value pairs, matched on "style" ignoring case; for
      // example, ["id","a","STYLE","color:red"] gives "color:red".
      for (i in 0 until attributes.size step 2) {
        if ("style".equals(attributes[i], ignoreCase = true)) {
          value = attributes[i + 1]
          break
        }
      }

      val tag = getTag(rangeMarker)
      val styleAttribute = tag.getAttribute("style")
      // No style in the browser removes the local attribute. A missing local attribute gets `
      // style="…"` inserted at the marker start, unless the value is empty. Otherwise the PSI
      // value is set.
      if (value == null) {
        doRemoveAttribute(styleAttribute, unformatted)
      }
      else if (styleAttribute == null) {
        if (!StringUtil.isEmpty(value)) {
          insertText(rangeMarker, " style=\"$value\"", unformatted)
        }
      }
      else {
        styleAttribute.setValue(value!!)
      }
    }
  }

  private fun removeAttribute(data: AttributeRemovedEventData, rangeMarker: RangeMarker, unformatted: MutableList<RangeMarker>) {
    doRemoveAttribute(getTag(rangeMarker).getAttribute(data.name()), unformatted)
  }

  /**
   * A null attribute is a no-op. A deletion leaves a zero-length marker at the old start, so the
   * spot is still reformatted.
   */
  private fun doRemoveAttribute(attribute: XmlAttribute?, unformatted: MutableList<RangeMarker>) {
    if (attribute != null) {
      val startOffset = attribute.node.startOffset
      attribute.delete()
      val marker = document.createRangeMarker(startOffset, startOffset)
      unformatted.add(marker)
    }
  }

  /**
   * Throws if no XmlTag encloses the marker start.
   */
  protected fun getTag(rangeMarker: RangeMarker): XmlTag {
    return getElement(rangeMarker, XmlTag::class.java)!!
  }

  /**
   * A null result is expected only for an empty marker; anything else fails the assertion.
   */
  protected fun getText(rangeMarker: RangeMarker): XmlText? {
    val xmlText = getElement(rangeMarker, XmlText::class.java)
    if (xmlText == null) {
      // ok, empty text
      LOG.assertTrue(rangeMarker.startOffset == rangeMarker.endOffset, "empty text, doesn't relates to any XmlText element")
    }
    return xmlText
  }

  private fun getXmlTagOrText(rangeMarker: RangeMarker): XmlTagChild? {
    // A zero-length marker stands for an empty text node. Otherwise the nearest XmlTag or XmlText
    // at or above the element at the start offset is used.
    if (rangeMarker.getStartOffset() == rangeMarker.getEndOffset()) {
      // text node inside document
      return getText(rangeMarker)
    }

    val element = PsiTreeUtil.getNonStrictParentOfType(state.psiFile.findElementAt(rangeMarker.startOffset),
                                                       XmlTag::class.java, XmlText::class.java)
    LOG.assertTrue(element != null)
    return element
  }

  private fun <T : XmlTagChild> getElement(rangeMarker: RangeMarker, aClass: Class<T>): T? {
    // The non-strict search lets the leaf at the offset itself match.
    return PsiTreeUtil.getParentOfType(state.psiFile.findElementAt(rangeMarker.startOffset), aClass, false)
  }

  private fun insertString(offset: Int, text: CharSequence) {
    document.insertString(offset, text)
  }

  /**
   * A missing attribute is inserted at the marker start as a space, the name and the value
   * formatted by appendAttributeValue. An existing one is changed through PSI.
   */
  private fun updateAttributeValue(data: AttributeModifiedEventData, rangeMarker: RangeMarker, unformatted: MutableList<RangeMarker>) {
    val tag = getTag(rangeMarker)
    val name = data.name()
    val attribute = tag.getAttribute(name)
    if (attribute == null) {
      val builder = newStringBuilder()
      builder.append(' ').append(name)
      appendAttributeValue(data.value(), builder)
      insertText(rangeMarker, builder, unformatted)
    }
    else {
      attribute.setValue(data.value())
    }
  }

  fun clear() {
    // Cancels the pending alarm and drops all queued events and style invalidations together under
    // the lock.
    synchronized(queueLock) {
      alarm.cancelAllRequests()
      eventsQueue.clear()
      nodeIdsInlineStyleInvalid.clear()
    }
  }

  private fun insertText(rangeMarker: RangeMarker, text: CharSequence, unformatted: MutableList<RangeMarker>) {
    val startOffset = rangeMarker.startOffset
    insertString(startOffset, text)

    // Covers exactly the inserted text; for example, 8 characters at offset 10 give 10..18.
    val marker = document.createRangeMarker(startOffset, startOffset + text.length)
    unformatted.add(marker)
  }

  /**
   * Picks the insertion offset in one of three ways. With no previous sibling, it is the parent
   * marker start plus one, or the document end when there is no marker. Otherwise it is right
   * after the previous sibling. An untracked previous sibling inserts nothing.
   */
  private fun addChildNodes(nodes: List<NodeValue>, rangeMarker: RangeMarker?, previousNodeId: Int, unformatted: MutableList<RangeMarker>) {
    var insertionOffset: Int
    val builder = newStringBuilder()
    if (previousNodeId == NULL_NODE_ID) {
      insertionOffset = if (rangeMarker == null) document.textLength else rangeMarker.startOffset + 1
    }
    else {
      val prevElementRangeMarker = state.nodeIdToRangeMarker.get(previousNodeId) ?: return

      insertionOffset = prevElementRangeMarker.endOffset
    }

    val nodeIdToOffset = TIntObjectHashMap<Segment>()
    // Fills nodeIdToOffset with each new node's segment within the builder text; createPointers
    // then places them relative to insertionOffset.
    elementsInspector.buildStringRepresentation(nodes, builder, nodeIdToOffset, true)

    insertString(insertionOffset, builder)

    state.createPointers(nodeIdToOffset, insertionOffset)

    val textLength = document.textLength
    // For example, 20 characters inserted at 50 in a 200-long document mark 50..73 for
    // reformatting.
    val marker = document.createRangeMarker(insertionOffset, Math.min(textLength, insertionOffset + builder.length + 3)/* a few adjacent chars too */)
    unformatted.add(marker)
  }

  private fun newStringBuilder(): StringBuilder {
    sharedStringBuilder.setLength(0)
    return sharedStringBuilder
  }

  private inner class ChildNodeInsertedUpdateTask(val data: ChildNodeInsertedEventData) : UpdateTagTask(data.parentNodeId) {
    /**
     * Keyed by the parent, so rangeMarker is the parent's marker and the node goes after
     * previousNodeId.
     */
    override fun update(rangeMarker: RangeMarker?, unformatted: MutableList<RangeMarker>) = addChildNodes(listOf(data.node()), rangeMarker, data.previousNodeId, unformatted)
  }

  private inner class SetChildNodesUpdateTask(private val data: SetChildNodesEventData) : UpdateTagTask(data.parentId) {
    /**
     * Passes NULL_NODE_ID, so the whole child list is placed at the parent's start.
     */
    override fun update(rangeMarker: RangeMarker?, unformatted: MutableList<RangeMarker>) = addChildNodes(data.nodes(), rangeMarker, NULL_NODE_ID, unformatted)
  }

  /** A queued update of one tag, run against the marker of its node. */
  private abstract inner class UpdateTagTask(private val nodeId: Int) : NodeIdentifiable {
    override fun nodeId(): Int = nodeId

    abstract fun update(rangeMarker: RangeMarker?, unformatted: MutableList<RangeMarker>)
  }
}
