package portForwarding.remoteDev.ui

import com.jetbrains.rd.ui.bedsl.dsl.HorizontalGridBuilder

@Suppress("WEAKER_ACCESS","EXPERIMENTAL_API_USAGE_ERROR")
internal object ForwardedPortUiDataAsLineInTableMyForwardingUrlGridClosure : Function1<HorizontalGridBuilder, Unit> {
  override fun invoke(it: HorizontalGridBuilder) {
    // The grid is used as is, without extra configuration
  }
}
