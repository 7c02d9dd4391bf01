/*
 * Handles the reply to a live-properties request for a debugger named value: on success it follows
 * the returned properties for the value's lifetime, copies marker state onto the named value,
 * redraws the node and attaches a full-value evaluator handler. Cancelled or faulted replies leave
 * the node as it is.
 */
package com.jetbrains.thinclient.debugger

import com.intellij.xdebugger.frame.XValueNode
import com.jetbrains.codeWithMe.model.CodeWithMeValuePropertiesModel
import com.jetbrains.codeWithMe.model.LiveProperties
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rdclient.debugger.computePresentation

// Subscribes to the live value properties once the request succeeds and updates the node's presentation.
internal class ThinClientNamedValueComputePresentationClosure1x1(
  private val namedValue: ThinClientNamedValue,
  private val node: XValueNode,
) : (RdTaskResult<LiveProperties>) -> Unit {
  override fun invoke(propertiesResult: RdTaskResult<LiveProperties>) {
    when (propertiesResult) {
      is RdTaskResult.Success -> {
        // The body runs for each properties value emitted, so the marker flags and presentation
        // follow later updates until namedValue.lifetime ends.
        propertiesResult.value.value.advise(namedValue.lifetime) { properties ->
          val codeWithMeNamedValuesProperties = properties as CodeWithMeValuePropertiesModel

          namedValue.marker = codeWithMeNamedValuesProperties.valueMarker
          namedValue.canMark = codeWithMeNamedValuesProperties.canMarkValue

          // Because this is let rather than ?.let, the presentation is still computed with a null
          // icon when the model sends none.
          codeWithMeNamedValuesProperties.icon?.fromModel().let { icon ->
            computePresentation(node, icon, properties)
          }
          // This is registered inside the properties handler, so it is only attached once
          // properties have arrived.
          namedValue.model.fullValueEvaluator.advise(
            namedValue.lifetime,
            ThinClientNamedValueComputePresentationClosure1x1x1x1(node, namedValue)
          )
        }
      }

      is RdTaskResult.Cancelled -> {
      }

      is RdTaskResult.Fault -> {
      }
    }
  }
}
