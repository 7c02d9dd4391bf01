// Stand-in for the host platform: written from the callers in this project.
package fleet.util

import kotlinx.serialization.KSerializer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CompressedVectorClock {
  companion object {
    fun serializer(): KSerializer<CompressedVectorClock> = object : KSerializer<CompressedVectorClock> {}
  }
}

class WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement) {
  companion object Key : CoroutineContext.Key<WithoutCausalityContextElement>
}
