/*
 * Starts the thin client from a connection link passed as the second command-line argument, and
 * handles the same kind of link when another launch forwards its command line to this process. The
 * flag set in premain changes the new UI setting for this session; connectAndOpenProject later
 * reads it to persist that choice on the EDT. connectAndOpenProject pulls out an optional session
 * token argument, settles the user name, stores the session settings, connects, and passes the
 * outcome to processConnectionResult. Log messages and keywords come from a companion string table
 * that is decoded on first use and then cached.
 */
package com.jetbrains.thinclient

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.users.LocalUserSettings
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.getFragmentParameters
import com.intellij.util.withFragment
import com.jetbrains.thinclient.connection.ConnectionClient
import com.jetbrains.thinclient.connection.ConnectionRegistry
import com.jetbrains.thinclient.connection.ErrorOutcome
import com.jetbrains.thinclient.connection.ProjectOutcome
import com.jetbrains.thinclient.connection.ProjectRequest
import com.jetbrains.thinclient.connection.SessionSettings
import com.jetbrains.thinclient.connection.SuccessOutcome
import com.jetbrains.thinclient.connection.TokenResultCallback
import com.jetbrains.thinclient.connection.UrlOutcome
import com.jetbrains.thinclient.connection.result.ConnectionResult

import java.net.URI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ThinClientStarterBase : IdeStarter() {
    /**
     * Set when [premain] has overridden the new UI value for this session
     */
    internal var needsToStoreNewUiInStart: Boolean = false

    /**
     * Prefix that marks the command-line argument carrying the session auth token. It is decoded
     * once per instance when the object is built, after the companion table is ready.
     */
    private val sessionAuthTokenKeyword = decodeString(-919324980 - 13283, -919324980 + 1261, 127198832126359L.toInt())

    override fun canProcessExternalCommandLine(): Boolean = true

    /**
     * Handles a command line forwarded from another launch the same way as a first start, then
     * turns the ConnectionResult into the CliResult reported back to that caller.
     */
    override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
        val stringKey = 88720480188698L
        val startMessage = decodeString(-659282100 + 43801, -659282100 + 38243, stringKey.toInt())
        logger.info(startMessage)
        val result = connectAndOpenProject(args)
        val doneMessage = decodeString(-659282100 + 43802, -659282100 + 26426, stringKey.toInt())
        logger.info(doneMessage)
        return result.cliResult()
    }

    /**
     * Overrides the new UI setting for this session when the link asks for another value than the current one
     */
    override fun premain(args: List<String>) {
        val stringKey = 28201916498119L
        // Indexing assumes at least two arguments, so a shorter list throws here before any check.
        val url = args[1]
        // Kotlin's String.toBoolean gives true only for "true" in any letter case, so any other
        // value counts as false. A missing parameter leaves the UI setting untouched.
        val remoteIsNewUiEnabled = URI(url).getFragmentParameters()[decodeString(1161280200 - 20236, 1161280200 - 44427, stringKey.toInt())]?.toBoolean() ?: return
        // No override is needed when the link already asks for the UI mode that is active.
        if (remoteIsNewUiEnabled == ExperimentalUI.isNewUI()) return
        val message = decodeString(1161280200 - 20233, -1161280200 + 22470, stringKey.toInt())
        logger.info(message + remoteIsNewUiEnabled)
        NewUiValue.overrideNewUiForOneRemDevSession(remoteIsNewUiEnabled)
        needsToStoreNewUiInStart = true
    }

    override suspend fun start(args: List<String>) {
        val stringKey = 38963157653893L
        val startMessage = decodeString(-785633580 - 31704, -785633580 - 41313, stringKey.toInt())
        logger.info(startMessage)
        // The launch arguments go to Restarter before the base start runs, so they are recorded
        // before startup continues.
        Restarter.setMainAppArgs(args)
        super.start(args)
        val doneMessage = decodeString(-785633580 - 31713, -785633580 - 12527, stringKey.toInt())
        logger.info(doneMessage)
    }

    override protected suspend fun openProjectIfNeeded(args: List<String>,
                                                       app: Application,
                                                       asyncCoroutineScope: CoroutineScope,
                                                       lifecyclePublisher: AppLifecycleListener) {
        val stringKey = 50135297953783L
        val topic = decodeString(144701280 + 27939, -144701280 - 25972, stringKey.toInt())
        // The frame-created notice is sent inside a telemetry span so its duration is traced under
        // that topic.
        span(topic) {
            lifecyclePublisher.appFrameCreated(args)
        }

        // Headless runs record the start event inline before connecting. Otherwise it is launched
        // on the async scope so the connection does not wait for it.
        if (app.isHeadlessEnvironment) {
            LifecycleUsageTriggerCollector.onIdeStart()
        }
        else {
            asyncCoroutineScope.launch {
                LifecycleUsageTriggerCollector.onIdeStart()
            }
        }

        connectAndOpenProject(args)
    }

    /**
     * Returns the token and the arguments without the token argument. With no matching argument,
     * it returns null and the same list. Only the first argument with the prefix counts. The
     * caller's list is never changed, because the removal works on a copy.
     */
    private fun parseSessionAuthToken(args: List<String>): Pair<String?, List<String>> {
        val stringKey = 18552707835458L

        val s = args.firstOrNull { it.startsWith(sessionAuthTokenKeyword) }
            ?: return Pair(null, args)

        // replace strips every occurrence of the prefix, not only the leading one. An argument
        // made of the prefix followed by abc yields abc.
        val sessionAuthToken = s.replace(sessionAuthTokenKeyword, "")
        val modifiableArgs = args.toMutableList()
        val removed = modifiableArgs.remove(s)
        // The argument came from this same list, and remove drops its first equal element; a false
        // result only leads to a warning and the copy is returned as is.
        if (!removed) {
            val ref = decodeString(-1550951310 + 45253, -1550820240 - 56623, stringKey.toInt())
            logger.warn(ref)
        }
        return Pair(sessionAuthToken, modifiableArgs)
    }

    /**
     * Parses the connection link from the command line, connects and opens the requested project
     */
    private suspend fun connectAndOpenProject(args: List<String>): ConnectionResult {
        val STARTER_TOPIC = 6048767881324L

        // The link is read from the original arguments before the token is removed, so it stays at
        // index 1 whatever position the token argument held.
        val url = args[1] // this is the call argument
        val (sessionAuthToken, modifiableArgs) = parseSessionAuthToken(args)
        sessionAuthToken?.let { authToken ->
            val urlKey = URI(url).withFragment(null).toString().trimEnd('/')
            ConnectionRegistry.register(urlKey, TokenResultCallback(authToken))
        }

        if (needsToStoreNewUiInStart) {
            // Persists the session's UI choice on the EDT with any modality so a modal dialog
            // cannot hold it back. This happens only when premain overrode the value.
            withContext(Dispatchers.EDT + ModalityState.any().asContextElement(), ThinClientStarterBaseConnectAndOpenProjectClosure2(this))
        }

        // Index 2 refers to the list with the token removed, so a token placed before the user
        // name shifts which argument is read. A missing entry falls back to the stored local user
        // name.
        var userName = modifiableArgs.getOrNull(2) ?: LocalUserSettings.userName

        URI(url).getFragmentParameters()[decodeString(1453959510 - 20026, 1453959510 - 30843, STARTER_TOPIC.toInt())]?.toBoolean()?.let { currentNewUi ->
            val projectOpened = ProjectManager.getInstance().openProjects.firstOrNull() != null
            val newUiMismatched = currentNewUi != ExperimentalUI.isNewUI()

            when {
                // With a project already open, a UI mismatch ends the call before connecting and
                // reports a new-UI mismatch. With no project open, a mismatch is only logged and
                // the connection goes ahead.
                projectOpened && newUiMismatched -> {
                    processConnectionResult(ConnectionResult.newUiMismatch())
                    return ConnectionResult.newUiMismatch()
                }
                newUiMismatched -> {
                    val message = decodeString(1453959510 - 20052, 1453959510 - 19786, STARTER_TOPIC.toInt())
                    logger.info(message + currentNewUi + decodeString(1453959510 - 20051, 1453959510 - 20234, STARTER_TOPIC.toInt()) + ExperimentalUI.isNewUI() + decodeString(1453959510 - 20054, -1453959510 + 37785, STARTER_TOPIC.toInt()))
                }
            }
        }

        // A user name with this prefix is swapped for the system default. The stored setting is
        // reset too, but only when it starts with the second decoded prefix.
        if (userName.startsWith(decodeString(1453959510 - 20053, 1453959510 - 41174, STARTER_TOPIC.toInt()))) {
            userName = LocalUserSettings.defaultSystemUserName
            if (LocalUserSettings.userName.startsWith(decodeString(1453959510 - 20048, -1453959510 + 15761, STARTER_TOPIC.toInt()))) {
                LocalUserSettings.userName = LocalUserSettings.defaultSystemUserName
            }
        }

        // Session settings are stored from the link and applied before connecting, so the
        // connection sees them.
        SessionSettings.store(url)
        SessionSettings.apply()
        val link = URI.create(url)
        // Each of the four outcome kinds ends the same way: its ConnectionResult is logged through
        // processConnectionResult and then returned to the caller.
        when (val outcome = ConnectionClient.connect(link)) {
            is ProjectOutcome -> {
                val request = ProjectRequest(link)
                val result = outcome.open("$userName", request)
                processConnectionResult(result)
                return result
            }
            is UrlOutcome -> {
                val result = outcome.handle("$userName")
                processConnectionResult(result)
                return result
            }
            is ErrorOutcome -> {
                logger.error(decodeString(1453959510 - 20047, 1453959510 - 19915, STARTER_TOPIC.toInt()))
                val result = outcome.result()
                processConnectionResult(result)
                return result
            }
            is SuccessOutcome -> {
                val result = outcome.result()
                processConnectionResult(result)
                return result
            }
        }
    }

    /**
     * Open so subclasses can react to the result. The base version only logs the details, their id
     * and the result text.
     */
    protected open fun processConnectionResult(result: ConnectionResult) {
        val stringKey = 138810298220582L
        val details = result.details()
        val id = result.details().id()
        logger.info(decodeString(1250145660 + 30163, -1250145660 - 44749, stringKey.toInt()) + details
                + decodeString(1250145660 + 30148, 1250145660 + 27407, stringKey.toInt()) + id)
        val text = result.text()
        logger.info(decodeString(1250145660 + 30149, -1250145660 - 33991, stringKey.toInt()) + text)
    }

    companion object {
        val logger = Logger.getInstance(ThinClientStarterBase::class.java)

        /**
         * Both tables have 27 slots, one per string. encodedStrings is filled once in init, and
         * decodedStrings caches results by the same slot index.
         */
        private val encodedStrings = arrayOfNulls<String>(0x1B)
        private val decodedStrings = arrayOfNulls<String>(0x1B)

        // The encrypted string table is stored in two blobs of length-prefixed chunks
        init {
            // Each pass reads chunkLength characters after pos. The character right after a chunk
            // gives the next chunk's length. When a blob is used up, the loop starts again on the
            // second blob with key 68 and a first length of 22, and stops after that one. Slots
            // fill in reading order.
            var count = 0
            var blob = ""
            var key = 106
            var chunkLength = 17
            var pos = -1
            var lastBlob = false
            while (true) {
                pos++
                encodedStrings[count++] = decryptChunk(blob.substring(pos, pos + chunkLength), key)
                pos += chunkLength
                if (pos < blob.length) {
                    chunkLength = blob[pos].code
                    continue
                }
                if (lastBlob) break
                blob = ""
                key = 68
                chunkLength = 22
                pos = -1
                lastBlob = true
            }
        }

        /**
         * Declared after the init block, so it is still unassigned while init runs. That works
         * because init only calls decryptChunk, never decodeString.
         */
        private val shifts =
            intArrayOf(0x34, 0xAC, 0x8E, 0x5A, 0x8D, 0xEA, 0xB3, 0x24, 0x15, 0xE9, 0x98, 0xE5, 0x42, 0xB7, 0xB0, 0x2B, 0x2D, 0x94, 0x91,
                    0x3A, 0xF2, 0x10, 0xD1, 0x75, 0x57, 0x5F, 0x64, 0x50, 0xDB, 0x19, 0xA8, 0xE3, 0xDF, 0x13, 0xC1, 0xD0, 0xCE, 0x9E, 0x9A,
                    0xB2, 0x27, 0xEC, 0xDD, 0xC3, 0xA0, 0x05, 0x3B, 0xF4, 0xF9, 0x60, 0x77, 0x4E, 0x74, 0x8C, 0xF6, 0xA3, 0x8A, 0x90, 0xE8,
                    0x59, 0xC5, 0x87, 0x73, 0x1A, 0x25, 0x04, 0x01, 0x1B, 0xC4, 0xA6, 0xD5, 0xB1, 0x85, 0xBF, 0xA7, 0xC8, 0x79, 0x95, 0x0F,
                    0xBD, 0xE7, 0xBB, 0x84, 0xA9, 0xEE, 0xF5, 0x23, 0x3E, 0xFD, 0x76, 0x1E, 0x08, 0xD3, 0x93, 0xAA, 0x2E, 0x31, 0x63, 0x26,
                    0x6A, 0x56, 0xA4, 0x22, 0x2F, 0x03, 0x7A, 0xE1, 0x21, 0x0C, 0x36, 0x44, 0xEB, 0x80, 0xF3, 0x6F, 0x99, 0x06, 0x82, 0x17,
                    0x45, 0x81, 0xBC, 0x41, 0x43, 0x1F, 0xFC, 0x47, 0x5D, 0xFA, 0x62, 0xC2, 0x68, 0x4A, 0x71, 0x14, 0x89, 0xA2, 0x48, 0xFB,
                    0xF8, 0x2A, 0x4D, 0x00, 0x33, 0x6B, 0xAD, 0x97, 0x83, 0x55, 0x11, 0xC0, 0xDC, 0x49, 0xCF, 0xD6, 0x0D, 0x3F, 0x92, 0x96,
                    0x6D, 0x29, 0x07, 0xEF, 0xCC, 0x7E, 0x8B, 0x0E, 0xB8, 0xE2, 0x9F, 0xAE, 0xCD, 0xBA, 0x2C, 0xA1, 0x1C, 0x67, 0xB4, 0x28,
                    0x86, 0x32, 0xFE, 0x78, 0x52, 0x53, 0x7B, 0xD2, 0x16, 0x39, 0x46, 0x7F, 0xD9, 0x3C, 0x72, 0xFF, 0xE4, 0x5B, 0x7C, 0x66,
                    0x54, 0xDA, 0x09, 0xF7, 0x35, 0xCB, 0x5C, 0x9D, 0x61, 0xB6, 0x6C, 0x40, 0x38, 0x5E, 0xDE, 0x69, 0x18, 0x8F, 0xB5, 0xE6,
                    0x1D, 0x30, 0xC7, 0x58, 0xC6, 0x9B, 0xC9, 0x4B, 0x51, 0x9C, 0xAB, 0x88, 0x65, 0x4C, 0xD8, 0xCA, 0xF0, 0x3D, 0x7D, 0x37,
                    0xBE, 0x0A, 0xD7, 0x20, 0x12, 0xB9, 0x4F, 0xED, 0xD4, 0xAF, 0xA5, 0xE0, 0x70, 0xF1, 0x02, 0x0B, 0x6E)

        // Removes the first layer of encryption from one chunk of the string table
        private fun decryptChunk(chunk: String, key: Int): String {
            val cs = chunk.toCharArray()
            var pos = 0
            do {
                // The mask repeats every 7 positions. At position 8 (8 % 7 = 1) with key 68, the
                // character is XORed with 68 xor 49 = 117.
                val mask = when (pos % 7) {
                    0 -> 48
                    1 -> 49
                    2 -> 106
                    3 -> 92
                    4 -> 101
                    5 -> 77
                    else -> 52
                }
                cs[pos] = (cs[pos].code xor (key xor mask)).toChar()
                pos++
            } while (pos < cs.size)
            return String(cs).intern()
        }

        // Decrypts an entry of the string table on first use and caches it
        private fun decodeString(index: Int, seed: Int, mask: Int): String {
            // The three arguments combine into a slot in 0..26, and any other value would throw on
            // the array access. Callers pass a Long key through toInt, which keeps only its low 32
            // bits.
            val slot = (index xor mask xor 0x6b7e) and 0xffff
            decodedStrings[slot]?.let { return it }
            val cs = encodedStrings[slot]!!.toCharArray()
            // The low byte of the stored first character chooses the shift subtracted from both
            // running keys.
            val s = shifts[cs[0].code and 0xff]
            val mixed = seed xor mask
            // The even key starts from the low byte of seed xor mask and the odd key from the next
            // byte, each minus the shift and wrapped into 0..255. A low byte of 0x10 with shift
            // 0x34 gives -36, which wraps to 220.
            var evenKey = (mixed and 0xff) - s
            evenKey = if (evenKey < 0) evenKey + 0x100 else evenKey
            var oddKey = ((mixed and 0xffff) ushr 8) - s
            oddKey = if (oddKey < 0) oddKey + 0x100 else oddKey
            for (pos in cs.indices) {
                val c = cs[pos]
                if (pos % 2 == 0) {
                    cs[pos] = (c.code xor evenKey).toChar()
                    // After each character, that parity's key is rotated right by 3 bits within a
                    // byte and XORed with the decoded character, so every output depends on the
                    // characters before it. Key 0x01 rotates to 0x20.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[pos].code) and 0xff
                } else {
                    cs[pos] = (c.code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[pos].code) and 0xff
                }
            }
            val s2 = String(cs).intern()
            // Caching by slot means later calls return the same interned string without decoding
            // again.
            decodedStrings[slot] = s2
            return s2
        }
    }
}
