/*
 * Provides follow-me helpers on the server side. The helpers cover a decoder with a per-slot
 * cache, a reactive map mirror, and loops over follower sessions. Both follower loops use the same
 * client-id rule: an invalid id becomes null, a fake local id becomes the local id, and any other
 * id keeps its own value. That id is set as current around each task and the previous one is
 * restored afterwards. The full-sync helpers ask the manager's followers list, while the loops
 * walk its follower sessions.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.getCurrentClientIdString
import com.intellij.codeWithMe.setCurrentClientIdString
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.IViewableMap

// Start key of the string decoding, chosen by the first character of an encoded string
private val stringKeyTable = intArrayOf(
  217, 97, 111, 196, 145, 249, 109, 181, 61, 200,
  224, 10, 214, 34, 160, 176, 135, 253, 33, 12,
  232, 178, 219, 203, 88, 94, 18, 154, 124, 13,
  39, 175, 206, 123, 11, 5, 225, 245, 127, 134,
  15, 49, 173, 44, 222, 179, 57, 152, 80, 211,
  137, 164, 14, 163, 115, 110, 243, 69, 60, 247,
  205, 51, 140, 74, 41, 25, 24, 218, 114, 42,
  70, 244, 84, 246, 9, 37, 31, 67, 48, 146,
  43, 50, 207, 1, 46, 153, 30, 204, 172, 143,
  117, 161, 64, 66, 220, 105, 234, 252, 138, 16,
  28, 228, 242, 68, 240, 22, 53, 186, 59, 155,
  141, 40, 248, 29, 185, 215, 156, 52, 199, 157,
  151, 7, 132, 208, 194, 3, 112, 108, 47, 190,
  65, 91, 100, 210, 171, 226, 93, 231, 230, 71,
  101, 8, 4, 45, 104, 149, 229, 17, 177, 167,
  125, 168, 212, 27, 195, 192, 139, 96, 0, 237,
  113, 129, 158, 148, 72, 255, 187, 118, 2, 119,
  213, 92, 21, 128, 144, 126, 26, 197, 250, 136,
  147, 236, 98, 238, 63, 95, 150, 56, 183, 251,
  103, 89, 159, 116, 235, 83, 227, 191, 162, 79,
  6, 169, 223, 86, 23, 130, 85, 184, 201, 254,
  35, 82, 216, 32, 182, 19, 174, 99, 73, 221,
  170, 81, 78, 193, 62, 36, 165, 76, 120, 90,
  106, 166, 58, 55, 54, 77, 189, 38, 209, 87,
  142, 239, 75, 133, 20, 188, 198, 107, 241, 122,
  202, 121, 180, 131, 233, 102
)

// Packed string blocks: each entry is followed by the length of the next one
private val encryptedStrings: Array<String?> = run {
  // Sixteen slots are filled in order by count, so the entries in all blocks together must not
  // exceed sixteen.
  val strings = arrayOfNulls<String>(16)
  // The mask cycles by character position with period seven and is combined with the block key.
  // With block key 50 and j = 0, the XOR key is 50 xor 36 = 22.
  val mask = intArrayOf(36, 103, 53, 50, 127, 14, 28)
  var count = 0
  // Each triple gives the block text, the length of its first entry and that block's key.
  for ((block, firstLength, blockKey) in listOf(Triple("", 6, 50), Triple("", 10, 64))) {
    var length = firstLength
    var start = 0
    while (true) {
      val chars = block.substring(start, start + length).toCharArray()
      for (j in chars.indices) {
        // XOR is its own inverse, so the same key sequence both packs and unpacks a character.
        chars[j] = (chars[j].code xor (blockKey xor mask[j % 7])).toChar()
      }
      strings[count++] = String(chars).intern()
      start += length
      if (start >= block.length) break
      // After the first entry, the character code at start is read as the next entry's length, and
      // start++ skips past it.
      length = block[start].code
      start++
    }
  }
  strings
}

private val decryptedStrings = arrayOfNulls<String>(16)

/**
 * Built once when the file's class is initialised, from five decodeString results sharing one key.
 */
@JvmField
internal val ALLOWED_ACTIONS_FOR_POPUP_REFLECTION: List<String> = listOf(
  decryptString(-1979346541, 1979328282, 92391020851760L.toInt()),
  decryptString(-1979346540, -1979332491, 92391020851760L.toInt()),
  decryptString(-1979346539, -1979328269, 92391020851760L.toInt()),
  decryptString(-1979346538, -1979320961, 92391020851760L.toInt()),
  decryptString(-1979346537, 1979320958, 92391020851760L.toInt())
)

// Decodes a packed string once and caches the result
@PublishedApi
internal fun decryptString(index: Int, seed: Int, key: Int): String {
  // Only the low 16 bits are kept, and the result must land within the 16-slot arrays or indexing
  // throws.
  val slot = (index xor key xor 0xffffe3a8.toInt()) and 0xffff
  // A cached result is returned without decoding again.
  decryptedStrings[slot]?.let { return it }
  val chars = encryptedStrings[slot]!!.toCharArray()
  // The low byte of the first packed character selects the starting shift from the table.
  val shift = stringKeyTable[chars[0].code and 0xff]
  val mixed = seed xor key
  // The low byte of seed xor key, minus the shift, gives the even key. For example, 10 - 30 = -20
  // becomes 236 after wrapping into 0..255.
  var evenKey = (mixed and 0xff) - shift
  if (evenKey < 0) {
    evenKey += 256
  }
  // The second byte of seed xor key gives the odd key the same way.
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) {
    oddKey += 256
  }
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      // The key is rotated right by 3 within 8 bits, then mixed with the just-decoded character.
      // For example, a key of 1 rotates to 32. Each output therefore depends on all earlier
      // characters in even positions.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  val result = String(chars).intern()
  decryptedStrings[slot] = result
  return result
}

/**
 * Copies each map event from the source into target, converting values with tf, for as long as
 * lifetime lives.
 */
internal inline fun <TKey, TSrc, TDst> ISource<IViewableMap.Event<TKey, TSrc>>.flowInto(
  lifetime: Lifetime, target: IMutableViewableMap<TKey, TDst>, crossinline tf: (TSrc) -> TDst
) {
  advise(lifetime) { evt ->
    if (target.changing)
      // Events arriving while target is itself mid-change are dropped, so a change is not written
      // back into the map during its own update.
      return@advise
    // Add and Update both put the converted new value, and Remove only drops the key.
    when (evt) {
      is IViewableMap.Event.Add -> target.put(evt.key, tf(evt.newValue))
      is IViewableMap.Event.Update -> target.put(evt.key, tf(evt.newValue))
      is IViewableMap.Event.Remove -> target.remove(evt.key)
    }
  }
}

internal inline fun ClientProjectSession.forEachFollower(task: (ClientProjectSession) -> Unit) {
  ClientFollowMeManager.getInstance(this).followerSessions.forEach {
    val clientId: ClientId? = it.clientId
    val manager = ClientId.cachedService
    if (manager == null) {
      // Without a sessions manager the task runs in the current client id context
      task(it)
      // The loop then moves on to the next follower.
      return@forEach
    }

    // Runs the task with the follower's client id set as the current one
    val clientIdToUse = if (clientId != null && !manager.isValid(clientId)) {
      // The message is built only when tracing is on, and it carries a stack trace taken at this
      // point.
      if (ClientId.clientIdLogger.isTraceEnabled) {
        ClientId.clientIdLogger.trace("${decryptString(1266199181, -1266191074, 108309219068195L.toInt())}$clientId${decryptString(1266199180, 1266202940, 108309219068195L.toInt())}${Throwable().fillInStackTrace()}")
      }
      null
    }
    else if (clientId != null && ClientId.isFakeLocalId(clientId)) {
      ClientId.localId.value
    }
    else {
      clientId?.value
    }

    // The id is saved before switching, so the finally block restores it even if the task throws.
    val current = getCurrentClientIdString()
    try {
      setCurrentClientIdString(clientIdToUse)
      task(it)
    }
    finally {
      setCurrentClientIdString(current)
    }
  }
}

@Deprecated("Use forEachFollowerExcludingFullSync", ReplaceWith("forEachFollowerExcludingFullSync", "com.jetbrains.rdserver.followMe.forEachFollowerExcludingFullSync"))
internal fun ClientFollowMeManager.getFollowersExcludingFullSync(): List<ClientId> {
  // Returns a new list of client ids, not sessions.
  return followers.filter { !isFullSyncWith(it) }
}

internal inline fun ClientProjectSession.forEachFollowerExcludingFullSync(task: (ClientProjectSession) -> Unit) {
  val manager = ClientFollowMeManager.getInstance(this)
  for (followerSession in manager.followerSessions) {
    // Followers the manager is in full sync with receive no task.
    if (manager.isFullSyncWith(followerSession)) {
      continue
    }

    val clientId: ClientId? = followerSession.clientId
    val sessionsManager = ClientId.cachedService
    if (sessionsManager == null) {
      // Without a sessions manager the task runs in the current client id context
      task(followerSession)
      continue
    }

    // Runs the task with the follower's client id set as the current one
    val clientIdToUse = if (clientId != null && !sessionsManager.isValid(clientId)) {
      if (ClientId.clientIdLogger.isTraceEnabled) {
        ClientId.clientIdLogger.trace("${decryptString(-1724210541, -1724198435, 12126416879922L.toInt())}$clientId${decryptString(-1724210544, 1724212884, 12126416879922L.toInt())}${Throwable().fillInStackTrace()}")
      }
      null
    }
    else if (clientId != null && ClientId.isFakeLocalId(clientId)) {
      ClientId.localId.value
    }
    else {
      clientId?.value
    }

    val current = getCurrentClientIdString()
    try {
      setCurrentClientIdString(clientIdToUse)
      task(followerSession)
    }
    finally {
      setCurrentClientIdString(current)
    }
  }
}

/**
 * True when at least one follower is in full sync, and false when there are no followers.
 */
val ClientFollowMeManager.isFullSyncWithAny: Boolean
  get() {
    return followers.any { isFullSyncWith(it) }
  }
