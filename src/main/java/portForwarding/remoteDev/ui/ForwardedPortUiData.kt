package portForwarding.remoteDev.ui

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import java.net.URI

/** One row of the forwarded-ports table: the port, the URL it is reached at, and their validation. */
class ForwardedPortUiData(private val lifetime: Lifetime, port: String, val isForwarded: Boolean, val visibleProtocolPrefix: String = "http://localhost:") {
  val portProperty = Property(port)
  val forwardingUrlProperty = Property(if (isPortNumberValid(port)) "$visibleProtocolPrefix$port" else "")
  val portValidation = OptProperty<ValidationResult>()
  val urlValidation = OptProperty<ValidationResult>()
  val hasErrors = OptProperty<Boolean>()

  init {
    portProperty.change.advise(lifetime, ForwardedPortUiDataClosure2(this))
  }

  /** The row as the table shows it; validation results and their fold follow the values. */
  fun asLineInTable(): BeControl {
    // Advise fires at once with the current value, so each result is set now and again on every
    // change.
    validate(portProperty, portValidation, ForwardedPortUiDataAsLineInTableClosure)
    validate(forwardingUrlProperty, urlValidation, ForwardedPortUiDataAsLineInTableClosure3x1(this))
    // The fold starts from false and sees the port result before the URL result.
    fold(lifetime, listOf(portValidation, urlValidation), false, hasErrors, ForwardedPortUiDataAsLineInTableClosure5x3)
    return horizontalGrid {
      column { textBox(portProperty, lifetime) }
      column(BeSizingType.Fill) {
        horizontalGrid {
          ForwardedPortUiDataAsLineInTableMyForwardingUrlGridClosure(this)
          column(BeSizingType.Fill) { textBox(forwardingUrlProperty, lifetime) }
        }
      }
    }
  }

  private fun validate(value: Property<String>, result: OptProperty<ValidationResult>, isInvalid: (String) -> Boolean) {
    value.advise(lifetime) { result.set(ValidationResult(if (isInvalid(it)) ValidationStates.validationError else ValidationStates.none)) }
  }

  companion object {
    /**
     * Only whole numbers 1 to 65535 pass; "0", "65536", "80a" and an unparsable text fail.
     */
    fun isPortNumberValid(port: String): Boolean = port.toIntOrNull()?.let { it in 1..65535 } ?: false

    /** A forwarded port needs a URL with a scheme and a host; one not forwarded may have none. */
    fun isForwardingUrlValid(url: String, forwarded: Boolean): Boolean {
      if (!forwarded && url.isEmpty()) return true
      // Unparsable text yields false, not an exception; "localhost:8080" parses with scheme
      // "localhost" and no host, so it fails too.
      return runCatching { URI(url) }.getOrNull()?.let { it.scheme != null && it.host != null } ?: false
    }

    /** Keeps [property] equal to the fold of the views' present values, refreshed when any of them changes. */
    fun <T : Any, R : Any> fold(lifetime: Lifetime, views: Iterable<IOptPropertyView<T>>, initial: R, property: OptProperty<R>, func: (R, T?) -> R) {
      val closure = ForwardedPortUiDataCompanionFoldClosure(views, initial, property, func)
      // One closure listens to every view, so a change in any one recomputes from all of them.
      for (view in views) view.advise(lifetime, closure)
    }
  }
}
