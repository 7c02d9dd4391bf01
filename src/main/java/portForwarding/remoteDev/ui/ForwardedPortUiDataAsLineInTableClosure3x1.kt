/*
 * Returns true when a forwarding URL is invalid for the owner's current forwarded state.
 */
package portForwarding.remoteDev.ui

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class ForwardedPortUiDataAsLineInTableClosure3x1(private val owner: ForwardedPortUiData) : Function1<String, Boolean> {
  override fun invoke(u: String) = !ForwardedPortUiData.isForwardingUrlValid(u, owner.isForwarded)

}
