package portForwarding.remoteDev.ui

import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.OptProperty

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class ForwardedPortUiDataCompanionFoldClosure<T : Any, R : Any>(
  private val views: Iterable<IOptPropertyView<T>>,
  private val initial: R,
  private val property: OptProperty<R>,
  private val func: (R, T?) -> R
) : Function1<Any, Unit> {
  // Folds the current values of all views into the target property
  override fun invoke(value: Any) {
    // The argument is ignored, so every call recomputes from initial; a view with no value passes
    // null to func, and an empty views list sets initial.
    property.set(views.fold(initial) { acc, view -> func(acc, view.valueOrNull) })
  }
}
