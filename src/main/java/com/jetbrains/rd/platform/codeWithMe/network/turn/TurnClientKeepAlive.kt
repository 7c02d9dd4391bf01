/*
 * Runs a keep-alive loop for a TURN client that repeats while a lifetime stays alive. Each round
 * it waits refreshDelay, refreshes the active allocation when required and re-binds every channel
 * whose binding needs a refresh. Errors within a round are logged and the loop goes on. Log
 * messages come from decryptString, which unpacks a fixed table of 14 strings and caches each
 * result after its first use.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.network.turn.data.ChannelInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException

// Key passed to decryptString for every message of this file
private const val STRING_KEY = 113150728624216L

// Per-position xor keys used while unpacking the encrypted string table
private val chunkKeys = intArrayOf(52, 10, 57, 98, 53, 90, 75)

// Maps the first char of an encrypted string to the start value of its running xor keys
private val substitutionTable = intArrayOf(
	168, 5, 180, 175, 6, 201, 215, 245, 134, 50,
	176, 196, 170, 115, 242, 200, 22, 80, 231, 143,
	228, 89, 81, 90, 123, 34, 24, 25, 103, 57,
	221, 112, 150, 240, 218, 162, 7, 151, 85, 100,
	207, 74, 23, 104, 4, 21, 206, 238, 211, 46,
	44, 184, 252, 38, 154, 75, 37, 204, 179, 244,
	102, 82, 138, 178, 27, 248, 92, 202, 137, 225,
	145, 108, 59, 15, 116, 121, 99, 88, 167, 230,
	60, 94, 52, 183, 32, 243, 132, 194, 129, 234,
	153, 133, 42, 160, 86, 67, 101, 48, 136, 157,
	106, 241, 47, 79, 152, 28, 98, 64, 189, 163,
	222, 95, 13, 247, 10, 217, 109, 209, 130, 186,
	1, 219, 187, 20, 185, 173, 205, 155, 71, 45,
	118, 131, 236, 43, 227, 93, 141, 51, 208, 229,
	177, 216, 49, 182, 233, 58, 11, 254, 239, 78,
	232, 156, 197, 188, 124, 190, 29, 164, 251, 35,
	73, 110, 246, 172, 174, 33, 181, 26, 149, 249,
	65, 126, 122, 83, 9, 158, 111, 193, 159, 146,
	114, 36, 117, 30, 72, 235, 41, 214, 56, 127,
	166, 113, 70, 105, 220, 195, 223, 210, 125, 2,
	192, 169, 61, 31, 12, 40, 96, 69, 53, 139,
	144, 62, 142, 8, 171, 250, 165, 255, 107, 120,
	54, 84, 119, 3, 91, 224, 68, 66, 226, 63,
	203, 17, 76, 140, 97, 148, 19, 14, 161, 198,
	147, 253, 199, 18, 212, 55, 135, 87, 39, 128,
	16, 0, 191, 237, 77, 213
)

// Each blob holds length-prefixed chunks; the first chunk's length is given separately
private val encryptedStrings: Array<String?> = run {
	// Slots are filled in order across both blobs, so the second blob's strings follow directly
	// after the first blob's.
	val strings = arrayOfNulls<String>(14)
	var count = 0
	// Each triple holds a blob, the length of its first chunk and a key applied to the whole blob.
	for ((blob, firstLength, blobKey) in listOf(Triple("", '8'.code, 89), Triple("", '='.code, 55))) {
		var length = firstLength
		var offset = 0
		while (true) {
			val chars = blob.substring(offset, offset + length).toCharArray()
			for (j in chars.indices) {
				// The effective key is blobKey xor chunkKeys[j % 7], so it repeats every seven
				// characters within a chunk.
				chars[j] = (chars[j].code xor (blobKey xor chunkKeys[j % 7])).toChar()
			}
			strings[count++] = String(chars).intern()
			offset += length
			if (offset >= blob.length) break
			// After each chunk, one character gives the next chunk's length and is then skipped.
			length = blob[offset].code
			offset++
		}
	}
	strings
}

/**
 * Lazily filled cache, indexed the same way as encryptedStrings.
 */
private val decryptedStrings = arrayOfNulls<String>(14)

private fun decryptString(id: Int, seed: Int, key: Int): String {
	val index = (id xor key xor 0xffffdfa8.toInt()) and 0xffff
	// A cached hit returns at once, so each string is unpacked at most once.
	decryptedStrings[index]?.let { return it }
	val chars = encryptedStrings[index]!!.toCharArray()
	// The first character's low byte picks the shift subtracted from both running keys.
	val shift = substitutionTable[chars[0].code and 0xff]
	val mixed = seed xor key
	// The even and odd keys start from the low and second byte of seed xor key, wrapped into
	// 0..255. For example, a low byte of 10 with a shift of 20 gives -10, which becomes 246.
	var evenKey = (mixed and 0xff) - shift
	if (evenKey < 0) {
		evenKey += 256
	}
	var oddKey = ((mixed and 0xffff) ushr 8) - shift
	if (oddKey < 0) {
		oddKey += 256
	}
	for (j in chars.indices) {
		if (j % 2 == 0) {
			chars[j] = (chars[j].code xor evenKey).toChar()
			// The key is rotated right by three bits within a byte and mixed with the char just
			// produced, so each output depends on the earlier chars of the same parity.
			evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
		} else {
			chars[j] = (chars[j].code xor oddKey).toChar()
			oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
		}
	}
	val result = String(chars).intern()
	decryptedStrings[index] = result
	return result
}

/**
 * refreshDelay is passed to delay, so it is in milliseconds.
 */
internal class TurnClientKeepAlive(
	private val turnClient: TurnClient,
	private val lifetime: Lifetime,
	private val refreshDelay: Long
) {
	private fun isRunningCheck(): Boolean {
		return lifetime.isAlive
	}

	suspend operator fun invoke(coroutineScope: CoroutineScope) {
		// Marks the client as having a running keep-alive loop before the first round.
		turnClient.isKeepAliveThreadRunning.set(true)
		TurnClient.logger.info(decryptString(184808700 - 27916, 184808700 - 20472, STRING_KEY.toInt()))
		try {
			while (true) {
				// The lifetime is checked before the wait, so a round still runs if the lifetime
				// ends during delay.
				if (!isRunningCheck()) break
				// Cancellation during this wait escapes the inner try and reaches the outer
				// CancellationException handler.
				delay(refreshDelay)
				try {
					TurnClient.logger.debug { decryptString(184808700 - 27915, -184808700 - -22399, STRING_KEY.toInt()) }
					val activeAllocation = turnClient.getActiveAllocationOrNull()
					TurnClient.logger.debug { decryptString(184808700 - 27914, -184808700 - -591, STRING_KEY.toInt()) + activeAllocation?.relayedAddress }
					if (activeAllocation == null) {
						TurnClient.logger.info(decryptString(184808700 - 27913, 184808700 - 22555, STRING_KEY.toInt()))
						// Skips to the next round without refreshing any channels.
						continue
					}

					if (activeAllocation.lifetime.isNotAlive) {
						TurnClient.logger.info(decryptString(184808700 - 27912, -184808700 - -20678, STRING_KEY.toInt()))
						continue
					}

					if (activeAllocation.isRefreshRequired()) {
						// Runs only when the allocation reports that a refresh is needed.
						turnClient.refreshAllocation()
					}

					TurnClient.logger.debug { decryptString(184808700 - 27911, -184808700 - -25658, STRING_KEY.toInt()) }
					turnClient.socket.getPeersByChannel().values.forEach { channelInfo: ChannelInfo ->
						if (channelInfo.isRefreshRequired()) {
							// Re-binds the same channel number to its peer over UDP.
							turnClient.channelBind(
								channelInfo.channelNumber,
								TransportAddress(channelInfo.peerAddress, Transport.UDP)
							)
						}
					}
				} catch (e: TurnError) {
					// Both inner handlers log the error and let the loop continue.
					TurnClient.logger.error(decryptString(184808700 - 27909, -184808700 - -12458, STRING_KEY.toInt()) + e.message, e)
				} catch (throwable: Throwable) {
					TurnClient.logger.error(decryptString(184808700 - 27908, -184808700 - -19812, STRING_KEY.toInt()) + throwable.message, throwable)
				}
			}
			// Reached only when the lifetime check breaks the loop.
			TurnClient.logger.info(decryptString(184808700 - 27907, 184808700 - 659, STRING_KEY.toInt()))
		} catch (ignored: InterruptedException) {
			TurnClient.logger.info(decryptString(184808700 - 27906, -184808700 - -25843, STRING_KEY.toInt()))
		} catch (ignored: CancellationException) {
			// Handles coroutine cancellation, for example while suspended in delay.
			TurnClient.logger.info(decryptString(184808700 - 27905, 184808700 - 20832, STRING_KEY.toInt()))
		} catch (throwable: Throwable) {
			// Any other failure that escapes a round ends the loop and is logged as an error.
			TurnClient.logger.error(decryptString(184808700 - 27904, -184808700 - -17053, STRING_KEY.toInt()) + throwable.message, throwable)
		}
	}
}
