// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import com.intellij.ide.ui.UINumericRange
import javax.swing.JSpinner
import javax.swing.SpinnerNumberModel

/** A spinner of whole numbers within a range. */
open class JBIntSpinner(range: UINumericRange) : JSpinner(SpinnerNumberModel(range.default, range.min, range.max, 1)) {
  private val numberModel get() = model as SpinnerNumberModel

  var number: Int
    get() = (value as Number).toInt()
    set(v) { value = v }

  fun setMin(min: Int) { numberModel.minimum = min }
  fun setMax(max: Int) { numberModel.maximum = max }
}
