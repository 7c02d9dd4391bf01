/*
 * Returns true when a port string fails port-number validation.
 */
package portForwarding.remoteDev.ui

@Suppress("EXPERIMENTAL_API_USAGE_ERROR")
internal object ForwardedPortUiDataAsLineInTableClosure : Function1<String, Boolean> {
  override fun invoke(port: String) = !ForwardedPortUiData.isPortNumberValid(port)

}
