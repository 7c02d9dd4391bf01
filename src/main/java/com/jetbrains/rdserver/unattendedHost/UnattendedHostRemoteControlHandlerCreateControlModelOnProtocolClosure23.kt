/*
 * Relays registration data to the remote client by firing it unchanged on the session's register
 * signal each time it is invoked.
 */
package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteRegisterData

internal class UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure23(private val remoteControl: RemoteControlSession) : (RemoteRegisterData) -> Unit {
  override fun invoke(data: RemoteRegisterData) {
    remoteControl.register.fire(data)
  }
}
