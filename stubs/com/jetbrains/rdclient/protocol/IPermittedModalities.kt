// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.protocol

/** Which modal states the protocol may run its messages in; the stand-in's protocol runs them at once. */
class IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality() {}

  companion object {
    private val instance = IPermittedModalities()
    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }
}
