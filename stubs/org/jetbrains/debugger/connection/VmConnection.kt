// Stand-in for the script debugger library: written from the callers in this project.
package org.jetbrains.debugger.connection

import com.intellij.openapi.Disposable
import com.intellij.util.io.socketConnection.ConnectionStatus
import org.jetbrains.debugger.Vm
import java.util.concurrent.CopyOnWriteArrayList

class ConnectionState(val status: ConnectionStatus, val message: String? = null)

/** A connection to a running application; it tells its listeners when its state changes. */
open class VmConnection<out T : Vm>(vm: T?) : Disposable {
  open val vm: T? = vm
  @Volatile var state: ConnectionState = ConnectionState(if (vm == null) ConnectionStatus.NOT_CONNECTED else ConnectionStatus.CONNECTED)
    private set
  private val listeners = CopyOnWriteArrayList<(ConnectionState) -> Unit>()

  fun stateChanged(listener: (ConnectionState) -> Unit) { listeners.add(listener) }

  fun setState(status: ConnectionStatus, message: String? = null) {
    state = ConnectionState(status, message)
    listeners.forEach { it(state) }
  }

  override fun dispose() { setState(ConnectionStatus.DISCONNECTED) }
}
