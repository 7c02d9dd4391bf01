/*
 * Formats an Int ping value as text by appending pingSuffix to its decimal digits.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

internal object ConnectionConfigInternalWidgetModelPingUiPropertyClosure1x1 : (Int) -> String {
  private val pingSuffix = ""

  override operator fun invoke(it: Int): String = "$it$pingSuffix"
}
