/*
 * Formats an Int pings value as text by appending pingsSuffix to its decimal digits.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

internal object ConnectionConfigInternalWidgetModelPingsDirectPropertyClosure1x1 : (Int) -> String {
  private val pingsSuffix = ""

  override operator fun invoke(it: Int): String = "$it$pingsSuffix"
}
