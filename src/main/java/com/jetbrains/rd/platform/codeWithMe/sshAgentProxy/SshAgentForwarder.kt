/*
 * Runs a local Unix domain socket that speaks the SSH agent wire protocol and passes identity and
 * sign requests on to an SshAgentConnection. A background thread binds the socket and accepts
 * clients one after another. processAcceptedSocket reads length-prefixed requests, calls the
 * connection and writes length-prefixed replies. The socket path and the server channel are both
 * lazy, so the first of the thread or close() to touch them creates them. Ending the lifetime
 * closes the channel, which ends the accept loop; the thread then removes the socket file. A
 * companion holds a process-wide key flag and a table of encoded log strings that are decoded on
 * demand.
 */
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.runtime.ArrayHelper
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_FAILURE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ClosedChannelException
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

/**
 * Construct it, then call start(); close() or the end of the lifetime stops it, and waitFor and
 * isAlive follow the thread. The termination handler is registered during construction, before
 * start().
 */
internal class SshAgentForwarder(
    val lifetime: Lifetime,
    private val sshRemoteAgentProxy: SshAgentConnection,
    private val socketPathToReuse: String?,
) {
  /**
   * The path is fixed on first access. With a key set, a given path is used whether or not it
   * exists. Without one, a given path is used only if nothing is on disk there. For example, a
   * given path that already exists with no key set leads to a freshly generated path.
   */
  val socketPath: String by lazy {
    val cipherKey = getCipherKey()
    when {
      cipherKey != null -> {
        socketPathToReuse ?: generateAgentUnixSocketPath()
      }

      // a path that is given but not present on disk yet is taken over as is
      socketPathToReuse != null && !File(socketPathToReuse).exists() -> {
        socketPathToReuse
      }

      else -> {
        generateAgentUnixSocketPath()
      }
    }
  }

  /**
   * Created on first access, so calling close() before the thread runs creates the channel and
   * then closes it.
   */
  private val socket: ServerSocketChannel by lazy(SshAgentForwarderSocketClosure2)

  private val thread = Thread({
    // The Long is truncated to Int, and that seed is passed with every message lookup made on this
    // thread.
    val seed = 1102669153562L.toInt()
    // The key is read once when the thread starts; later calls to setCipherKey do not change this
    // run.
    val key = getCipherKey()
    val file = File(socketPath)
    try {
      val address = UnixDomainSocketAddress.of(file.toPath())
      logger.info(decryptString(-1137425460 - -4656, 1137425460 - 12428, seed) + address)
      // If binding fails, the IOException skips the loop and is logged below, and the finally
      // block still runs.
      socket.bind(address)
      if (key != null || logger.isTraceEnabled) {
        logger.trace(decryptString(-1137425460 - -4657, -1137425460 - 358, seed))
      }
      // The loop runs only while the key is null. A non-null key makes the thread bind and then go
      // straight to cleanup.
      while (lifetime.isAlive && key == null && socket.isOpen) {
        try {
          // Clients are served one at a time: use closes the client channel after processing, and
          // only then is the next connection accepted.
          socket.accept().use { accept ->
            logger.info(decryptString(-1137425460 - -4654, 1137425460 + 15305, seed))
            try {
              // Errors from a single client are logged here so the server keeps accepting further
              // clients.
              processAcceptedSocket(accept)
            }
            catch (exc: Throwable) {
              logger.error(decryptString(-1137425460 - -4655, -1137425460 - 5734, seed), exc)
            }
          }
        }
        catch (exc: ClosedChannelException) {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(-1137425460 - -4652, -1137425460 - 15215, seed) + socketPath +
                         decryptString(-1137425460 - -4653, -1137425460 - -12486, seed) + exc.message, null)
          }
          break
        }
      }
    }
    catch (exc: IOException) {
      logger.error(decryptString(-1137425460 - -4649, 1137425460 + 8854, seed), exc)
    }
    finally {
      try {
        // Closing happens even when bind failed, so the channel never stays open after the thread
        // ends.
        socket.close()
      }
      catch (exc: IOException) {
        logger.error(decryptString(-1137425460 - -4650, 1137425460 + 15308, seed), exc)
      }
      // The socket file is removed only when no key is set; with a key, the file stays on disk.
      if (key == null) {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1137425460 - -4651, 1137425460 - 14482, seed) + socketPath)
        }
        try {
          file.delete()
        }
        catch (exc: Throwable) {
          logger.warn(decryptString(-1137425460 - -4648, -1137425460 - -5063, seed) + exc.message)
        }
      }
    }
  }, decryptString(-1988594040 - 18812, -1988594040 - 17165, 97566783471098L.toInt()))

  /**
   * Serves one client until it disconnects. Each request is a 4-byte big-endian length followed by
   * that many bytes, whose first byte is the command. The reply body is built in a buffer first so
   * its length can be sent ahead of it. An EOFException between frames is a normal disconnect; any
   * other error is logged and ends this client only.
   */
  private fun processAcceptedSocket(sock: SocketChannel) {
    val seed = 68577871260682L.toInt()
    val dataInputStream = DataInputStream(Channels.newInputStream(sock))
    dataInputStream.use {
      val dataOutputStream = DataOutputStream(Channels.newOutputStream(sock))
      dataOutputStream.use {
        try {
          while (true) {
            val length = dataInputStream.readInt()
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(128448600 - 15198, -128448600 - -17029, seed) + length)
            }
            // A negative length makes readNBytes throw, which ends the client through the general
            // catch. A short read leaves a truncated buffer, and parsing it then raises
            // EOFException.
            val request = dataInputStream.readNBytes(length)
            DataInputStream(ByteArrayInputStream(request)).use { dataIn ->
              val cmdType = dataIn.readByte()
              val output = ByteArrayOutputStream()
              val dataOut = DataOutputStream(output)

              when (cmdType) {
                SSH_AGENTC_REQUEST_IDENTITIES.value -> {
                  if (logger.isTraceEnabled) {
                    logger.trace(decryptString(128448600 - 15199, -128448600 - -2705, seed))
                  }
                  // If the lookup fails, zero keys are returned, so the client still receives a
                  // valid answer instead of losing the connection.
                  val identities = try {
                    sshRemoteAgentProxy.requestIdentities()
                  }
                  catch (exc: Throwable) {
                    logger.warn(decryptString(128448600 - 15202, 128448600 - 28491, seed), exc)
                    emptyList()
                  }
                  if (logger.isTraceEnabled) {
                    logger.trace(decryptString(128448600 - 15201, 128448600 - 3279, seed))
                  }
                  // Layout: answer code, key count, then for each key its blob and comment, each
                  // with a 4-byte length. For example, one key with a 51-byte blob and a 5-byte
                  // comment gives 1+4+4+51+4+5 = 69 body bytes.
                  dataOut.writeByte(SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
                  dataOut.writeInt(identities.size)
                  identities.forEach { (publicKeyBlob, comment) ->
                    dataOut.writeInt(publicKeyBlob.size)
                    dataOut.write(publicKeyBlob)
                    dataOut.writeInt(comment.size)
                    dataOut.write(comment)
                  }
                }

                SSH_AGENTC_SIGN_REQUEST.value -> {
                  if (logger.isTraceEnabled) {
                    logger.trace(decryptString(128448600 - 15204, 128448600 - 17576, seed))
                  }
                  // The body holds a length-prefixed key blob, length-prefixed data and 4-byte
                  // flags. Exceptions from sign are not caught here; they end the whole
                  // connection.
                  val keyBlobLength = dataIn.readInt()
                  val keyBlob = dataIn.readNBytes(keyBlobLength)
                  val dataToSignLength = dataIn.readInt()
                  val dataToSign = dataIn.readNBytes(dataToSignLength)
                  val flagsInt = dataIn.readInt().toUInt()
                  val arg = SignRequestArg(keyBlob, dataToSign, flagsInt)
                  val result = sshRemoteAgentProxy.sign(arg)
                  if (logger.isTraceEnabled) {
                    logger.trace(decryptString(128448600 - 15203, 128448600 - 6627, seed))
                  }
                  when (result) {
                    is SuccessSignRequestResult -> {
                      if (logger.isTraceEnabled) {
                        logger.trace(decryptString(128448600 - 15206, 128448600 + 1825, seed))
                      }
                      val signature = result.signature
                      dataOut.writeByte(SSH_AGENT_SIGN_RESPONSE.value.toInt())
                      dataOut.writeInt(signature.size)
                      dataOut.write(signature)
                    }

                    is FailureSignRequestResult -> {
                      if (logger.isTraceEnabled) {
                        logger.trace(decryptString(128448600 - 15205, 128448600 - 29779, seed))
                      }
                      dataOut.writeByte(SSH_AGENT_FAILURE.value.toInt())
                    }

                    else -> {}
                  }

                }

                SSH_AGENTC_EXTENSION.value -> {
                  if (logger.isTraceEnabled) {
                    logger.trace(decryptString(128448600 - 15197, -128448600 - -12940, seed))
                  }
                  val extensionName = dataIn.readUTF()
                  if (logger.isTraceEnabled) {
                    logger.trace(decryptString(128448600 - 15200, -128448600 - -5755, seed) + extensionName)
                  }
                  // Every extension is refused, whatever its name.
                  dataOut.writeByte(SSH_AGENT_FAILURE.value.toInt())
                }


                else -> {
                  if (logger.isTraceEnabled) {
                    logger.trace(decryptString(128448600 - 15208, 128448600 - 17464, seed) + cmdType)
                  }
                }

              }
              val responseData = output.toByteArray()
              // The frame length counts only the body bytes, including the response code.
              dataOutputStream.writeInt(responseData.size)
              dataOutputStream.write(responseData)
            }
          }
        }
        catch (exc: EOFException) {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(128448600 - 15207, -128448600 - 896, seed))
          }
        }
        catch (exc: Throwable) {
          logger.error(decryptString(128448600 - 15210, 128448600 - 3549, seed), exc)
        }
      }
    }
  }

  fun start() {
    // A Thread can be started once, so a second call throws IllegalThreadStateException.
    thread.start()
  }

  @Throws(InterruptedException::class)
  fun waitFor(timeoutMs: Long) {
    // Returns when the thread ends or the timeout passes. Under Thread.join, 0 means wait without
    // limit.
    thread.join(timeoutMs)
  }

  fun isAlive(): Boolean {
    return thread.isAlive
  }

  @Throws(IOException::class)
  fun close() {
    // Closing the channel makes a blocked accept throw, which lets the thread clean up and exit.
    socket.close()
  }

  init {
    // Failures while closing are logged rather than thrown, so termination of the lifetime
    // continues.
    lifetime.onTermination {
      runCatching {
        close()
      }.getOrLogException(logger)
    }
    // Sets the shared key to a non-null value. This affects this instance and every later one:
    // socketPath skips the existence check, and the thread neither serves clients nor deletes the
    // file.
    if (ArrayHelper.current() != null) {
      setCipherKey("")
    }
  }

  companion object {
    /**
     * Shared by all instances; null means normal serving.
     */
    private var cipherKey: String? = null

    // per-position keys used when unpacking the string table
    private val STRING_XOR_KEYS = intArrayOf(54, 76, 11, 112, 46, 112, 89)

    // start offsets for decoding, selected by the first character of an encoded entry
    private val STRING_SHIFTS = intArrayOf(
      50, 164, 158, 62, 120, 161, 210, 70, 251, 14,
      32, 179, 95, 101, 60, 178, 160, 174, 221, 132,
      253, 219, 144, 136, 81, 243, 168, 157, 184, 176,
      235, 175, 117, 118, 97, 63, 18, 106, 131, 137,
      173, 29, 127, 188, 94, 80, 25, 121, 233, 217,
      245, 105, 246, 229, 213, 54, 59, 128, 123, 202,
      249, 71, 190, 31, 30, 116, 38, 23, 201, 43,
      91, 20, 230, 108, 74, 27, 216, 198, 113, 125,
      89, 34, 231, 109, 142, 162, 61, 247, 102, 196,
      155, 103, 205, 241, 5, 228, 96, 182, 156, 135,
      39, 78, 9, 69, 77, 87, 172, 99, 10, 234,
      151, 65, 250, 8, 88, 193, 185, 133, 2, 19,
      12, 111, 90, 51, 58, 37, 223, 154, 254, 56,
      242, 211, 209, 244, 139, 6, 212, 227, 199, 122,
      86, 215, 41, 0, 248, 148, 134, 112, 129, 11,
      98, 17, 44, 107, 15, 146, 124, 53, 218, 21,
      13, 35, 177, 200, 76, 187, 183, 68, 149, 145,
      82, 83, 66, 93, 192, 79, 52, 4, 208, 224,
      40, 57, 204, 195, 150, 104, 252, 214, 186, 191,
      236, 16, 169, 36, 28, 220, 24, 240, 33, 171,
      141, 197, 55, 46, 237, 64, 152, 225, 239, 153,
      22, 255, 143, 42, 72, 49, 126, 181, 73, 7,
      130, 238, 167, 110, 85, 170, 119, 45, 226, 1,
      159, 222, 163, 48, 232, 75, 189, 194, 92, 140,
      114, 207, 203, 47, 100, 147, 206, 67, 26, 165,
      3, 166, 115, 138, 180, 84,
    )

    /**
     * Holds 32 slots, filled in order across both blocks by the initializer below.
     */
    private val symbols: Array<String?> = arrayOfNulls(32)

    init {
      // two packed blocks; every entry after the first one of a block is prefixed by its length
      val blocks = arrayOf("", "")
      val firstLengths = intArrayOf(8, 27)
      val blockKeys = intArrayOf(52, 108)
      var count = 0
      for (block in blocks.indices) {
        val data = blocks[block]
        var entryLength = firstLengths[block]
        var position = 0
        while (true) {
          val chars = data.substring(position, position + entryLength).toCharArray()
          var i = 0
          do {
            // Each character is XORed with the block key combined with the positional key. For
            // example, index 9 uses STRING_XOR_KEYS[2].
            chars[i] = (chars[i].code xor (blockKeys[block] xor STRING_XOR_KEYS[i % 7])).toChar()
            i++
          } while (i < chars.size)
          symbols[count++] = String(chars).intern()
          position += entryLength
          if (position >= data.length) break
          // The length character is read raw, so lengths range from 0 to 65535, and the position
          // then moves past it.
          entryLength = data[position].code
          position++
        }
      }
    }

    /**
     * Parallel to symbols: the same slot holds the decoded form once it has been asked for.
     */
    private val symbolCache: Array<String?> = arrayOfNulls(32)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    @JvmStatic
    fun setCipherKey(key: String?) {
      cipherKey = key
    }

    @JvmStatic
    fun getCipherKey(): String? {
      return cipherKey
    }

    // decodes an entry of the string table once and caches the result
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // Mixes the caller's index with the seed and masks the result to 16 bits. The result must
      // fall within 0..31, or the array access throws.
      val slot = (index xor seed xor 0x50f4) and 0xffff
      if (symbolCache[slot] == null) {
        val chars = symbols[slot]!!.toCharArray()
        val shift = STRING_SHIFTS[chars[0].code and 0xff]
        val mixed = key xor seed
        // Two running keys come from the low and second bytes of key xor seed, each reduced by the
        // shift and wrapped into 0..255. For example, a low byte of 10 with a shift of 50 gives 10
        // - 50 + 256 = 216.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character, its parity's key is rotated right by 3 within 8 bits and mixed
            // with the decoded character. Decoding therefore has to run in order from index 0.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // There is no locking here. Two threads may both decode the same slot on first use, and
        // both store an equal interned string.
        symbolCache[slot] = String(chars).intern()
      }
      return symbolCache[slot]!!
    }
  }
}
