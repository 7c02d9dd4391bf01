// Stand-in for the RPC kernel: written from the callers in this project.
package fleet.util.logging

import kotlin.reflect.KClass

class KLogger(private val name: String) {
  val isTraceEnabled: Boolean get() = false
  val isWarnEnabled: Boolean get() = true
  fun trace(message: Any?) {}
  fun warn(t: Throwable?, message: Any?) = System.err.println("[WARN] $name: $message")
}

object KLoggers {
  fun logger(owner: KClass<*>): KLogger = KLogger(owner.java.name)
}
