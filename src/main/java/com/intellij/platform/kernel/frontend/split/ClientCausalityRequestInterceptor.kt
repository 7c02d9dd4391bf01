/*
 * Intercepts outgoing RPC call requests and incoming call results to carry causality data.
 * Outgoing requests first pass through withClock, which adds the client clock from the bound
 * database, then through withPatchEngine, which adds the id of the last queued frontend async
 * request. Either step returns the request unchanged when it has nothing to add. On a result, a
 * clock found in its meta is awaited, and a timeout is logged and rethrown as RpcCausalityTimeout.
 * Meta keys and log text come from decodeString, which unmasks entries built by loadEncodedStrings
 * and caches each result in decodedStrings.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Encoded string table; entries are decoded on first use by decodeString
  private val encodedStrings: Array<String?> = loadEncodedStrings()
  /**
   * Cache parallel to encodedStrings; an entry stays null until decodeString first fills it, after
   * which that index is served from here without decoding again.
   */
  private val decodedStrings = arrayOfNulls<String>(10)

  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  /**
   * Each step copies meta and adds one entry, so the request keeps any entries it already had.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    return request.withClock().withPatchEngine()
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 32990394799236L.toInt()
    try {
      val clockJson = result.meta[decodeString(-751031100 - -31083, 751031100 - 21759, stringKey)]
      // A result with no clock entry is passed through without waiting; the nullable serializer
      // also turns a JSON null into a plain return on the next line.
      if (clockJson == null) return
      val clock = Json.decodeFromJsonElement(clockSerializer, clockJson) ?: return
      if (log.isTraceEnabled) log.trace(decodeString(-751031100 - -31082, -751031100 - -(-25808).toChar().code, stringKey) + coroutineContext[Transactor] + decodeString(-751031100 - -31081, -751031100 - -(-26729).toChar().code, stringKey) + clock)
      // Suspends on the received clock; a TimedOutWaitingForClockException from this wait is the
      // only exception handled below.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) log.warn(e, displayName + decodeString(-751031100 - -31080, -751031100 - -22588, stringKey))
      // Callers see an RpcCausalityTimeout whose cause is the original timeout exception.
      throw RpcCausalityTimeout(decodeString(-751031100 - -31071, 751031100 - (-22780).toChar().code, stringKey), e)
    }
  }

  private suspend fun RpcMessage.CallRequest.withClock(): RpcMessage.CallRequest {
    val stringKey = 136532841776365L.toInt()
    val ctx = coroutineContext
    // Callers opt out of clock tracking by putting WithoutCausalityContextElement in their
    // coroutine context.
    if (ctx[WithoutCausalityContextElement] != null) return this
    // db() needs a bound DbContext, so without one the request goes out with no clock.
    if (!DbContext.isBound()) return this
    val clock = db().getClientClock() ?: return this
    // The clock is sent in compressed form through the same nullable serializer that
    // interceptCallResult uses to read clocks back.
    return copy(meta = meta + (decodeString(-126351480 + -(-11963).toChar().code, 126351480 + (-13971).toChar().code, stringKey) to Json.encodeToJsonElement(clockSerializer, clock.compressed())))
  }

  private fun RpcMessage.CallRequest.withPatchEngine(): RpcMessage.CallRequest {
    val stringKey = 54143523542265L.toInt()
    val application = ApplicationManager.getApplication()
    // With no frontend session, or with a disposed one, there is no patch-engine data to attach.
    val frontendSession = getFrontendSessionOrNull(application) ?: return this
    if (frontendSession.isDisposed) return this

    val id = FrontendAsyncRequestExecutor.getInstance(frontendSession).lastQueuedRequest
    // A value of -1 means no async request has been queued, so nothing is added.
    if (id == -1L) return this

    return copy(meta = (meta + (decodeString(-1165867650 - -(-7977).toChar().code, 1165736580 + (-1786).toChar().code, stringKey) to Json.encodeToJsonElement(patchEngineSerializer, PatchEngineSynchronizationData(id)))))
  }

  /**
   * Both serializers are nullable, so a JSON null decodes to null.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  // Per-first-character offsets used when decoding a string table entry
  private val decodeOffsets = intArrayOf(
    58, 220, 155, 196, 211, 100, 151, 210, 180, 143,
    85, 84, 119, 198, 69, 254, 228, 66, 240, 108,
    72, 231, 161, 113, 181, 251, 144, 111, 212, 148,
    171, 75, 106, 184, 53, 12, 242, 189, 192, 29,
    249, 167, 230, 0, 6, 185, 31, 183, 14, 227,
    224, 125, 77, 214, 73, 136, 87, 10, 200, 123,
    37, 11, 120, 70, 83, 126, 76, 65, 15, 134,
    172, 82, 164, 32, 23, 236, 93, 128, 39, 74,
    46, 36, 88, 56, 13, 160, 173, 182, 2, 67,
    95, 122, 98, 5, 246, 86, 60, 55, 97, 105,
    202, 215, 112, 16, 168, 115, 17, 118, 226, 218,
    63, 94, 248, 33, 203, 237, 49, 127, 204, 139,
    174, 28, 91, 241, 40, 103, 153, 50, 52, 8,
    109, 121, 195, 238, 194, 150, 188, 116, 9, 145,
    117, 178, 71, 27, 177, 20, 102, 175, 225, 239,
    132, 245, 244, 201, 250, 78, 24, 25, 165, 229,
    234, 61, 90, 140, 80, 107, 45, 179, 89, 1,
    232, 157, 44, 154, 243, 233, 208, 156, 130, 252,
    3, 133, 96, 216, 223, 18, 64, 38, 131, 30,
    219, 159, 142, 81, 35, 235, 41, 92, 152, 206,
    209, 187, 99, 54, 247, 255, 47, 79, 22, 163,
    217, 169, 4, 68, 158, 51, 19, 104, 221, 135,
    129, 176, 57, 42, 213, 191, 7, 170, 34, 205,
    26, 21, 141, 197, 149, 43, 147, 199, 190, 222,
    166, 124, 48, 137, 207, 186, 110, 146, 193, 101,
    114, 162, 59, 253, 62, 138
  )

  // Splits the packed string data into length-prefixed chunks and unmasks each chunk
  private fun loadEncodedStrings(): Array<String?> {
    // Each chunk character is XORed with chunkKey combined with one of these seven masks, cycling
    // by character position.
    val chunkMasks = intArrayOf(84, 80, 72, 75, 16, 54, 7)
    val strings = arrayOfNulls<String>(10)
    var count = 0
    var data = ""
    var dataLength = data.length
    var chunkLength = '/'.code
    var position = -1
    var chunkKey = 125
    var secondPart = false
    // Reads length-prefixed chunks: the first length comes from chunkLength, and each later one
    // from the character just after the previous chunk. When the first run ends, a second run is
    // read with its own start length and key, and then the loop stops.
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      var index = 0
      do {
        chars[index] = (chars[index].code xor (chunkKey xor chunkMasks[index % 7])).toChar()
        index++
      } while (index < chars.size)
      // Strings are stored in reading order, so an entry's table index is its position across both
      // runs.
      strings[count++] = String(chars).intern()
      position += chunkLength
      if (position < dataLength) {
        chunkLength = data[position].code
        continue
      }
      if (secondPart) break
      data = ""
      dataLength = data.length
      chunkLength = '\''.code
      position = -1
      chunkKey = 13
      secondPart = true
    }
    return strings
  }

  private fun decodeString(indexSeed: Int, keySeed: Int, methodKey: Int): String {
    // The call site's two seeds and its methodKey combine into the table index, and only the low
    // 16 bits are kept.
    val index = (indexSeed xor methodKey xor 0xfffff2af.toInt()) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      // The first encoded character selects an offset that is subtracted from both starting keys.
      val offset = decodeOffsets[chars[0].code and 0xff]
      val mixed = keySeed xor methodKey
      var evenKey = (mixed and 0xff) - offset
      // Wraps into 0..255; for example, a low byte of 10 with offset 58 gives -48, which becomes
      // 208.
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character, the key is rotated
      // right by 3 within a byte and XORed with the just-decoded character; for example, key 0x01
      // becomes 0x20 XOR that character.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
