/*
 * Turns a failure while starting a full-value evaluation into an error on the evaluation callback,
 * using a bundle message that takes the exception's message as its argument.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.frame.XFullValueEvaluator
import com.jetbrains.thinclient.CodeWithMeGuestBundle

internal class ThinClientNamedValueComputePresentationStartEvaluationClosure1x1x1x1x1x2(private val callback: XFullValueEvaluator.XFullValueEvaluationCallback) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    // A throwable with no message is passed as an empty string, so the bundle message still gets
    // an argument.
    callback.errorOccurred(CodeWithMeGuestBundle.message(MESSAGE_KEY, error.message ?: ""))
  }

  private companion object {
    private val MESSAGE_KEY: String = decode("", 86, intArrayOf(108, 2, 10, 35, 6, 94, 77))

    // Bundle key is stored XOR-encoded with a fixed key and a 7-entry table
    private fun decode(encoded: String, key: Int, table: IntArray): String {
      val chars = encoded.toCharArray()
      for (index in chars.indices) {
        chars[index] = (chars[index].code xor (key xor table[index % 7])).toChar()
      }
      return String(chars).intern()
    }
  }
}
