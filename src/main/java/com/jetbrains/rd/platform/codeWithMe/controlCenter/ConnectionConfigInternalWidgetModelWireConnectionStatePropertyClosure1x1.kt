/*
 * Turns an ArrayHelper into a String by delegating entirely to its own toString, adding no
 * formatting.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.rd.platform.codeWithMe.wire.ArrayHelper

internal object ConnectionConfigInternalWidgetModelWireConnectionStatePropertyClosure1x1 : (ArrayHelper) -> String {
  override operator fun invoke(it: ArrayHelper): String = it.toString()
}
