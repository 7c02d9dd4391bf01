/*
 * Sets the owner's forwarding URL to the visible protocol prefix followed by a valid port, or to
 * an empty string.
 */
package portForwarding.remoteDev.ui

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal class ForwardedPortUiDataClosure2(val owner: ForwardedPortUiData) : Function1<String, Unit> {
  override fun invoke(portNumber: String) {
    owner.forwardingUrlProperty.set(if (ForwardedPortUiData.isPortNumberValid(portNumber)) "${owner.visibleProtocolPrefix}$portNumber" else "")
  }
}
