// Stand-in for the RPC kernel: written from the callers in this project.
package fleet.kernel

import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>
}

/** The client's view of the shared database: no clock without a kernel. */
class DB

fun db(): DB = DB()

suspend fun CompressedVectorClock.await() {}
