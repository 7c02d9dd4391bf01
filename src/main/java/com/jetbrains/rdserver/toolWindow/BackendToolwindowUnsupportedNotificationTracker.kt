/*
 * Shows a warning banner in the header of backend tool windows whose mode is unsupported, but only
 * while the project has followers. A follower listener adds banners to every existing tool window
 * when the follower set becomes non-empty and removes them when it empties again. A
 * tool-window-shown listener covers windows opened in the meantime. A dismissal flag stored on
 * each window decorator under KEY keeps a closed banner from coming back until the session is
 * disabled. The companion object rebuilds the KEY name and message keys from encoded tables at
 * class load.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.CodeWithMePluginBundle

class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
    init {
        val connection = project.messageBus.connect()
        // The double-bang makes construction throw if the project has no session for the local
        // client, so the tracker must be created only after that session exists.
        val projectSession: ClientProjectSession = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!

        // Adds banners to windows opened while guests are already present, which the follower pass
        // below cannot see because it runs only when the follower set changes.
        connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
            override fun toolWindowShown(toolWindow: ToolWindow) {
                if (!hasFollowers()) return
                val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, projectSession)
                if (backendToolWindowMode.isUnsupported) {
                    addNotification(toolWindow)
                }
            }
        })

        // Shared by both branches of the follower callback so the add and remove passes each run
        // once per transition; for example, a second guest arriving while one is present does not
        // repeat the add pass.
        var isShown = false
        // Add the notifications if a guest arrives, remove if there are no guests
        UserManager.getInstance(project).followers.advise(project.lifetime) {
            if (hasFollowers()) {
                if (isShown) return@advise
                isShown = true
                val toolWindowManager = ToolWindowManager.getInstance(project)
                val allToolWindowIds = toolWindowManager.toolWindowIds
                for (id in allToolWindowIds) {
                    // An id can be listed without a resolvable window, so those ids are skipped.
                    val toolWindow = toolWindowManager.getToolWindow(id) ?: continue
                    val backendToolWindowMode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, projectSession)
                    if (backendToolWindowMode.isUnsupported) {
                        addNotification(toolWindow)
                    }
                }
            } else {
                // Without an earlier add pass there is nothing to remove, so the remove pass is
                // skipped.
                if (!isShown) return@advise
                isShown = false
                val toolWindowManager = ToolWindowManager.getInstance(project)
                val allToolWindowIds = toolWindowManager.toolWindowIds
                allToolWindowIds.forEach { id ->
                    val toolWindow = toolWindowManager.getToolWindow(id)
                    if (toolWindow != null) {
                        removeNotification(toolWindow)
                    }
                }
            }
        }

        // Clears each decorator's dismissal flag when the session turns off, so banners the user
        // closed can appear again in a later session; windows without created content are skipped,
        // as in addNotification.
        UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
            val toolWindowManager = ToolWindowManager.getInstance(project)
            val allToolWindowIds = toolWindowManager.toolWindowIds
            allToolWindowIds.forEach { id ->
                val toolWindow = toolWindowManager.getToolWindow(id)
                if (toolWindow == null || toolWindow.contentManagerIfCreated == null) return@forEach
                ((toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl)?.let {
                    ClientProperty.remove(it, KEY)
                }
            }
        }
    }

    private fun hasFollowers(): Boolean {
        return !UserManager.getInstance(project).followers.isEmpty()
    }

    // Called only when there are guests.
    private fun addNotification(toolWindow: ToolWindow) {
        // Windows whose content manager is not created yet are skipped, so they get no banner
        // until they are shown and the shown listener runs.
        if (toolWindow.contentManagerIfCreated == null) return
        val internalDecoratorImpl = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
        // prevent adding a new notification after clicking the X if the toolwindow was closed and re-opened.
        if (ClientProperty.get(internalDecoratorImpl, KEY) == true) return
        // A banner is built only when the header slot is empty; if any header component is already
        // set, including an earlier banner, the method returns, which also prevents duplicates.
        val notificationPanel =
            if (internalDecoratorImpl.headerComponent == null)
                MyNotification().apply {
                    text = CodeWithMePluginBundle.message(decrypt(-556392150 - -26139, 556392150 - 34421, 18326069104992L.toInt()))
                    toolTipText = CodeWithMePluginBundle.message(decrypt(-556392150 - -26138, 556392150 - 51014, 18326069104992L.toInt()))
                    setCloseAction {
                        // Ignore the call unless the header still shows the MyNotification.
                        if (internalDecoratorImpl.headerComponent !is MyNotification) {
                            return@setCloseAction
                        }
                        // don't show again for this toolwindow
                        ClientProperty.put(internalDecoratorImpl, KEY, true)
                        // Clearing the header removes the banner; together with the flag above,
                        // later calls to addNotification return early for this decorator.
                        internalDecoratorImpl.headerComponent = null
                    }
                }
            else return

        internalDecoratorImpl.headerComponent = notificationPanel
    }

    /**
     * Only a header that is a MyNotification is cleared, so header components set by other code
     * are left in place.
     */
    private fun removeNotification(toolWindow: ToolWindow) {
        if (toolWindow.contentManagerIfCreated == null) return
        val internalDecoratorImpl = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
        // remove the notification
        if (internalDecoratorImpl.headerComponent is MyNotification) {
            internalDecoratorImpl.headerComponent = null
        }
    }

    /**
     * A private marker type, so the is-checks in the close action and in removeNotification can
     * tell this banner apart from any other header component.
     */
    private class MyNotification : EditorNotificationPanel(
        JBUI.CurrentTheme.Validator.warningBackgroundColor()
    )

    companion object {
        // Per-position keys used when unpacking the encoded string table
        private val CHUNK_KEYS = intArrayOf(89, 69, 114, 110, 31, 122, 42)

        // Substitution table indexed by the first character of an encoded string
        private val SHIFT_TABLE = intArrayOf(
            195, 137, 162, 98, 142, 67, 245, 104, 254, 133,
            50, 25, 114, 164, 136, 68, 252, 174, 223, 52,
            230, 45, 167, 124, 141, 226, 31, 80, 87, 251,
            171, 131, 208, 121, 30, 209, 247, 246, 4, 166,
            238, 57, 181, 78, 73, 237, 83, 212, 51, 76,
            148, 156, 205, 63, 48, 21, 105, 34, 192, 151,
            24, 177, 222, 231, 64, 180, 27, 119, 233, 72,
            242, 234, 243, 255, 165, 18, 32, 129, 215, 153,
            106, 194, 22, 235, 103, 201, 227, 216, 61, 224,
            186, 200, 240, 214, 147, 168, 40, 150, 155, 140,
            13, 94, 250, 10, 96, 182, 132, 23, 127, 6,
            170, 126, 111, 54, 16, 228, 232, 213, 149, 160,
            14, 179, 91, 41, 60, 113, 239, 62, 185, 65,
            15, 145, 12, 221, 19, 172, 123, 161, 43, 125,
            74, 116, 38, 110, 138, 17, 42, 152, 199, 33,
            219, 20, 77, 84, 8, 107, 95, 5, 47, 241,
            112, 244, 169, 193, 189, 146, 207, 139, 158, 198,
            135, 196, 236, 35, 37, 59, 210, 229, 173, 71,
            29, 92, 9, 97, 253, 154, 249, 211, 7, 225,
            36, 122, 46, 118, 206, 85, 218, 204, 190, 102,
            144, 188, 128, 66, 56, 2, 89, 197, 28, 0,
            176, 202, 11, 1, 101, 26, 143, 184, 69, 108,
            49, 187, 130, 217, 109, 81, 99, 58, 75, 90,
            117, 203, 178, 55, 53, 100, 86, 70, 39, 183,
            3, 134, 157, 93, 44, 163, 175, 82, 115, 88,
            120, 159, 79, 191, 220, 248
        )

        /**
         * Declaration order matters: decrypt reads encryptedStrings and decryptedStrings, so both
         * must be initialised before KEY below is created.
         */
        private val encryptedStrings: Array<String?> = unpackStrings()
        /**
         * Caches decoded results by slot, so each slot is decoded at most once and later calls
         * return the same interned instance.
         */
        private val decryptedStrings = arrayOfNulls<String>(7)

        /**
         * Per-decorator client property set to true when the user closes the banner; read by
         * addNotification and removed when the session ends.
         */
        val KEY: Key<Boolean> = Key.create(decrypt(1115012490 - 3327, -1115012490 - 1209, 134566735373993L.toInt()))

        private fun unpackStrings(): Array<String?> {
            val strings = arrayOfNulls<String>(7)
            val count = unpackBlob("", 7, 39, strings, 0)
            unpackBlob("", 30, 10, strings, count)
            return strings
        }

        // Splits a blob into length-prefixed chunks and decodes each of them
        private fun unpackBlob(blob: String, firstLength: Int, blobKey: Int, out: Array<String?>, start: Int): Int {
            // Each chunk's characters are XORed with blobKey combined with CHUNK_KEYS, cycling
            // every 7 positions; for example, position 8 uses CHUNK_KEYS[1].
            var count = start
            var chunkLength = firstLength
            var pos = 0
            while (true) {
                val chars = blob.substring(pos, pos + chunkLength).toCharArray()
                for (i in chars.indices) {
                    chars[i] = (chars[i].code xor (blobKey xor CHUNK_KEYS[i % 7])).toChar()
                }
                out[count++] = String(chars).intern()
                pos += chunkLength
                if (pos >= blob.length) return count
                // After the first chunk, whose length comes from firstLength, each chunk's length
                // is the code of the single character that follows the previous chunk, and that
                // prefix character is then skipped.
                chunkLength = blob[pos].code
                pos++
            }
        }

        private fun decrypt(index: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept, and the result must fall within the 7 cache slots or
            // the array access throws.
            val slot = (index xor key xor 0x5627) and 0xffff
            decryptedStrings[slot]?.let { return it }
            val chars = encryptedStrings[slot]!!.toCharArray()
            val shift = SHIFT_TABLE[chars[0].code and 0xff]
            val mixed = seed xor key
            // The low byte and the second byte of seed XOR key each have the table shift
            // subtracted and wrap into 0..255; for example, 10 minus 20 gives -10, which becomes
            // 246.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) oddKey += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and mixed with the decoded
                    // character, so each character depends on the previous one of the same parity;
                    // for example, a key of 1 rotates to 32 before the XOR.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            decryptedStrings[slot] = result
            return result
        }
    }
}
