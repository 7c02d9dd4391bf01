/*
 * Keeps persisted SSH console settings in a single SshConnectionState instance and exposes the
 * stored encoding name as a Charset.
 */
package com.jetbrains.gateway.terminal

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.vfs.CharsetToolkit
import com.jetbrains.gateway.ssh.panels.SshConnectionState
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class SshConsoleOptionsProvider : PersistentStateComponent<SshConnectionState> {
  private val myState: SshConnectionState = SshConnectionState()
  override fun getState(): SshConnectionState {
    return myState
  }

  override fun loadState(state: SshConnectionState) {
    // Fields are copied into the existing instance instead of replacing it, so getState keeps
    // returning the same object.
    myState.myEncoding = state.myEncoding
    myState.myConnectionType = state.myConnectionType
    myState.myConnectionId = state.myConnectionId
    myState.myAdditionalData = state.myAdditionalData
  }

  /**
   * A null stored encoding falls back to UTF-8; otherwise the name is resolved through
   * CharsetToolkit, and setting stores the charset's canonical name.
   */
  var charset: Charset
    get() = myState.myEncoding?.let { CharsetToolkit.forName(it) } ?: StandardCharsets.UTF_8
    set(charset) {
      myState.myEncoding = charset.name()
    }
}
