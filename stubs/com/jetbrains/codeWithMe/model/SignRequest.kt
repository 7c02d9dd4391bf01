// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

/** A request to sign [dataToSign] with the key of [keyBlob], as the ssh-agent protocol carries it. */
class SignRequestArg(val keyBlob: ByteArray, val dataToSign: ByteArray, val flags: UInt) {
  val requesterProcess: SshRequesterProcessInfo = SshRequesterProcessInfo(0, null)
}

sealed class SignRequestResult
class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()
class FailureSignRequestResult : SignRequestResult()
