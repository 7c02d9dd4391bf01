/*
 * A fold step for a running error flag: once the flag is true it stays true.
 */
package portForwarding.remoteDev.ui

import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal object ForwardedPortUiDataAsLineInTableClosure5x3 : Function2<Boolean, ValidationResult?, Boolean> {
  override fun invoke(it: Boolean, result: ValidationResult?): Boolean {
      // A null result leaves the flag unchanged, so a fold that starts at false gives false.
      return it || result?.state == ValidationStates.validationError
  }

}
