// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip.protocol.dom

import org.jetbrains.jsonProtocol.EventType
import org.jetbrains.wip.WipVm
import org.jetbrains.wip.protocol.NodeIdentifiable
import org.jetbrains.wip.protocol.ProtocolResponseReader
import org.jetbrains.wip.protocol.WipRequest

private fun <T> type(name: String) = EventType<T, ProtocolResponseReader>(name)

class Enable : WipRequest<Any?>("DOM.enable")

class GetDocumentResult(private val root: NodeValue) {
  fun root() = root
}

class GetDocument : WipRequest<GetDocumentResult>("DOM.getDocument") {
  override fun answer(vm: WipVm) = GetDocumentResult(vm.document ?: throw IllegalStateException("no document"))
}

class GetAttributesResult(private val attributes: List<String>) {
  fun attributes() = attributes
}

class GetAttributes(private val nodeId: Int) : WipRequest<GetAttributesResult>("DOM.getAttributes", nodeId) {
  /**
   * In this stub, an unknown node id gives an empty list, where a browser answers with an error.
   */
  override fun answer(vm: WipVm) = GetAttributesResult(vm.document?.find(nodeId)?.attributes ?: emptyList())
}

class QuerySelectorResult(private val nodeId: Int) {
  fun nodeId() = nodeId
}

/** The stand-in page matches a selector by tag name or by #id. */
class QuerySelector(private val nodeId: Int, private val selector: String) : WipRequest<QuerySelectorResult>("DOM.querySelector", nodeId, selector) {
  /**
   * A browser applies full CSS selector syntax and searches only below the given node. This stub
   * also matches the node itself and compares tag names ignoring case. It reads only the first id
   * attribute and gives 0 for no match or an unknown node.
   */
  override fun answer(vm: WipVm): QuerySelectorResult {
    fun match(node: NodeValue): NodeValue? {
      val attributes = node.attributes ?: emptyList()
      val id = attributes.indices.step(2).firstOrNull { attributes[it] == "id" }?.let { attributes[it + 1] }
      if (node.nodeName().equals(selector, true) || (id != null && selector == "#$id")) return node
      return node.children?.firstNotNullOfOrNull { match(it) }
    }
    return QuerySelectorResult(vm.document?.find(nodeId)?.let { match(it) }?.nodeId ?: 0)
  }
}

/**
 * This stub only records the command, so no setChildNodes events follow, unlike a browser.
 */
class RequestChildNodes(nodeId: Int, depth: Int) : WipRequest<Any?>("DOM.requestChildNodes", nodeId, depth)

class HideHighlight : WipRequest<Any?>("DOM.hideHighlight")

class DocumentUpdatedEventData {
  companion object { @JvmField val TYPE = type<DocumentUpdatedEventData>("DOM.documentUpdated") }
}

class AttributeModifiedEventData(private val nodeId: Int, private val name: String, private val value: String) : NodeIdentifiable {
  override fun nodeId() = nodeId
  fun name() = name
  fun value() = value
  companion object { @JvmField val TYPE = type<AttributeModifiedEventData>("DOM.attributeModified") }
}

class AttributeRemovedEventData(private val nodeId: Int, private val name: String) : NodeIdentifiable {
  override fun nodeId() = nodeId
  fun name() = name
  companion object { @JvmField val TYPE = type<AttributeRemovedEventData>("DOM.attributeRemoved") }
}

class CharacterDataModifiedEventData(private val nodeId: Int, private val characterData: String) : NodeIdentifiable {
  override fun nodeId() = nodeId
  fun characterData() = characterData
  companion object { @JvmField val TYPE = type<CharacterDataModifiedEventData>("DOM.characterDataModified") }
}

class ChildNodeCountUpdatedEventData(private val nodeId: Int) : NodeIdentifiable {
  override fun nodeId() = nodeId
  companion object { @JvmField val TYPE = type<ChildNodeCountUpdatedEventData>("DOM.childNodeCountUpdated") }
}

class ChildNodeInsertedEventData(val parentNodeId: Int, val previousNodeId: Int, private val node: NodeValue) {
  fun node() = node
  companion object { @JvmField val TYPE = type<ChildNodeInsertedEventData>("DOM.childNodeInserted") }
}

class ChildNodeRemovedEventData(val parentNodeId: Int, private val nodeId: Int) : NodeIdentifiable {
  override fun nodeId() = nodeId
  companion object { @JvmField val TYPE = type<ChildNodeRemovedEventData>("DOM.childNodeRemoved") }
}

class InlineStyleInvalidatedEventData(private val nodeIds: IntArray) {
  fun nodeIds() = nodeIds
  companion object { @JvmField val TYPE = type<InlineStyleInvalidatedEventData>("DOM.inlineStyleInvalidated") }
}

class SetChildNodesEventData(val parentId: Int, private val nodes: List<NodeValue>) {
  fun nodes() = nodes
  companion object { @JvmField val TYPE = type<SetChildNodesEventData>("DOM.setChildNodes") }
}
