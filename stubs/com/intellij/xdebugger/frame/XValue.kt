// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xdebugger.frame

abstract class XValue {
  /** Adds this value's children to [node]; a value without children adds none. */
  open fun computeChildren(node: XCompositeNode) {}
}

/** Named child values, in order. */
class XValueChildrenList {
  private val entries = ArrayList<Pair<String, XValue>>()

  fun add(name: String, value: XValue) { entries += name to value }

  fun size() = entries.size

  fun getName(i: Int) = entries[i].first

  fun getValue(i: Int) = entries[i].second
}

/** Where a value's children go as they are computed. */
interface XCompositeNode {
  fun addChildren(children: XValueChildrenList, last: Boolean)
}
