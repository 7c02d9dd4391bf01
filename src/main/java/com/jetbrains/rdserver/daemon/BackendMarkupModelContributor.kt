package com.jetbrains.rdserver.daemon

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.HighlighterModel
import com.jetbrains.rd.ide.model.MarkupModelModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.syntax.ListHighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import com.jetbrains.rdserver.daemon.syntax.textAttributesKeys
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The highlighters of an editor sent to a client, by the marker id the client knows them by. */
class BackendMarkupModelContributor(val appSession: ClientAppSession) {
  private val markers = ConcurrentHashMap<Long, Any>()
  /**
   * Ids start at 1 (incrementAndGet from 0) and never repeat, so a removed id is never reused.
   */
  private val nextId = AtomicLong()

  fun addRangeMarker(marker: Any): Long = nextId.incrementAndGet().also { markers[it] = marker }

  fun getRangeMarker(id: Long): Any? = markers[id]

  fun removeRangeMarker(id: Long) { markers.remove(id) }

  /** Binds a client's [markup]: the markup model's extensions consume it while [lifetime] lives. */
  fun bind(lifetime: Lifetime, markup: MarkupModelModel) {
    // Each handler subscribes under the given lifetime, so all stop when it ends.
    for (handler in BackendMarkupModelExtensionHandler.EP_NAME.extensionList) handler.consume(lifetime, this, markup)
  }

  /** Sends [markup] only what differs between the highlighters sent before and [highlighters] (in start order). */
  fun sync(markup: MarkupModelModel, highlighters: List<RangeHighlighter>) {
    // Only RangeHighlighter markers take part; other markers stay untouched. Sorted by start to
    // match the iterator's order.
    val sent = markers.entries.mapNotNull { (id, marker) -> (marker as? RangeHighlighter)?.let { id to it } }.sortedBy { it.second.startOffset }
    // Both sides must be in start order; highlighters is not sorted here.
    val (removed, added) = calculateDiff(ListHighlighterIterator(sent) { it.second }, ListHighlighterIterator(highlighters) { it })
    for ((id, _) in removed) {
      removeRangeMarker(id)
      // The client knows the highlighter by the same id, so both maps drop it together.
      markup.highlighters.remove(id)
    }
    // Each added highlighter gets a new id; null attribute keys are sent as an empty list.
    for (h in added) markup.highlighters[addRangeMarker(h)] = HighlighterModel(h.startOffset, h.endOffset, h.textAttributesKeys.orEmpty().map { it.externalName })
  }
}

/** An extension of the markup model sent to a client: it consumes the client's markup model when an editor is bound. */
interface BackendMarkupModelExtensionHandler {
  fun consume(lifetime: Lifetime, contributor: BackendMarkupModelContributor, markup: MarkupModelModel)

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<BackendMarkupModelExtensionHandler>("com.jetbrains.remoteDev.backendMarkupModelExtensionHandler")
  }
}
