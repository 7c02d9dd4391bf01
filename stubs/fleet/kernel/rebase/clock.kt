// Stand-in for the RPC kernel: written from the callers in this project.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.util.CompressedVectorClock

class VectorClock {
  fun compressed(): CompressedVectorClock = CompressedVectorClock()
}

fun DB.getClientClock(): VectorClock? = null
