// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip.protocol

import org.jetbrains.wip.WipVm

interface ProtocolResponseReader

interface NodeIdentifiable {
  fun nodeId(): Int
}

/** A protocol command; the stand-in page answers it from what it holds. */
abstract class WipRequest<R>(private val method: String, private vararg val params: Any?) {
  open fun answer(vm: WipVm): R? = null

  override fun toString() = method + params.joinToString(" ", if (params.isEmpty()) "" else " ")
}
