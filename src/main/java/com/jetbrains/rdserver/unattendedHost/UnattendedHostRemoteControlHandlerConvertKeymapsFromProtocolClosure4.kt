/*
 * Removes a keymap scheme from the keymap manager's scheme manager when invoked, but only while
 * UnattendedHostManager reports session keys. Before removal it logs a debug line made of a
 * decoded prefix and the protocol keymap's name.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.keymap.ex.KeymapManagerEx
import com.jetbrains.codeWithMe.model.RemoteControlKeymap

internal class UnattendedHostRemoteControlHandlerConvertKeymapsFromProtocolClosure4(private val manager: KeymapManagerEx,
                                                                                     private val newMap: RemoteKeymapImpl,
                                                                                     private val model: RemoteControlKeymap
) : () -> Unit {
    override fun invoke() {
      // When sessionKeys() returns null, both the log and the removal are skipped.
      UnattendedHostManager.sessionKeys()?.run {
          UnattendedHostRemoteControlHandler.logger.debug { "$debugMessagePrefix${model.name}" }
          manager.getSchemeManager().removeScheme(newMap)
        }
    }

    companion object {
      // The message prefix is kept encoded and decoded once when the class loads.
      private val debugMessagePrefix: String = decodeString("")

      private fun decodeString(encoded: String): String {
        val chars = encoded.toCharArray()
        for (i in chars.indices) {
          val key = when (i % 7) {
            0 -> 102
            1 -> 2
            2 -> 5
            3 -> 102
            4 -> 11
            5 -> 52
            else -> 82
          }
          // Each char is XORed with 119 combined with a key picked by its index modulo 7, so the
          // key pattern repeats every seven characters.
          chars[i] = (chars[i].code xor (119 xor key)).toChar()
        }
        return String(chars).intern()
      }
    }
}
