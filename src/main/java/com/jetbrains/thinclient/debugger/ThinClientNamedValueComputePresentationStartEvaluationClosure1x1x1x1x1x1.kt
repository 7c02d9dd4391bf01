/*
 * Reports the outcome of starting a full-value evaluation to the evaluation callback. A present
 * result goes to evaluated and ends handling. Otherwise an error is reported, using the result's
 * own message when it has one and a bundle message when it has none.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.frame.XFullValueEvaluator
import com.jetbrains.codeWithMe.model.FullValueStartEvalCallResult
import com.jetbrains.thinclient.CodeWithMeGuestBundle

internal class ThinClientNamedValueComputePresentationStartEvaluationClosure1x1x1x1x1x1(private val callback: XFullValueEvaluator.XFullValueEvaluationCallback) : (FullValueStartEvalCallResult) -> Unit {
  override fun invoke(evalResult: FullValueStartEvalCallResult) {
    val result = evalResult.result
    if (result != null) {
      callback.evaluated(result)
      return
    }
    val errorMessage = evalResult.errorMessage
    if (errorMessage != null) {
      callback.errorOccurred(errorMessage)
    }
    else {
      callback.errorOccurred(CodeWithMeGuestBundle.message(MESSAGE_KEY))
    }
  }

  private companion object {
    private val MESSAGE_KEY: String = decode("", 9, intArrayOf(34, 71, 121, 61, 90, 89, 58))

    // Bundle key is stored XOR-encoded with a fixed key and a 7-entry table
    private fun decode(encoded: String, key: Int, table: IntArray): String {
      val chars = encoded.toCharArray()
      for (index in chars.indices) {
        // Each character is XORed with key XOR the table entry at index mod 7, so the table
        // repeats every seven characters.
        chars[index] = (chars[index].code xor (key xor table[index % 7])).toChar()
      }
      return String(chars).intern()
    }
  }
}
