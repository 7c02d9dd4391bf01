// Stand-in for the RPC kernel: written from the callers in this project.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val displayName: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
  data class CallResult(val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
