/*
 * Connects SSH agent requests that arrive through the session's protocol model either to the local
 * SSH agent or to an isolated agent that holds a single key file. When an app session starts,
 * handlers for identity and sign requests are registered on a background scheduler, the forwarding
 * switch is copied into the model, and a settings listener is subscribed for the session's
 * lifetime. Each request gets its connection from configureConnectionWithUserNotification, which
 * may reuse stored parameters or ask the user in a modal dialog. Failures turn into a
 * notification, a logged warning and an empty or failure result, so the remote side gets an answer
 * instead of an exception. Log and message texts are stored as encoded segments, and decryptString
 * decodes each one on first use and then caches it.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.n.u
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.nio.file.Path
import kotlin.io.path.notExists

/**
 * Listens for client app sessions; the coroutine scope is only passed on to the auth dialog.
 */
internal class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {

  /**
   * Asks the SSH connection service's agent proxy connector factory for a pair: the first element
   * is wrapped in AgentProxy and the second is only logged. If the factory yields null, an
   * information notification is shown and null is returned. Exceptions are not caught here;
   * createConnectionFromParams catches them.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val seed = 109812181328114L.toInt()
    val result = SshConnectionService.getInstance().agentProxyConnectorFactory.get()?.also {
      logger.trace { decryptString(-1542520815, -1542508394, seed) + it.second }
    }?.let {
      SshAgentConnectionOverProxy(AgentProxy(it.first))
    }

    if (result != null) {
      return result
    }
    logger.debug { decryptString(-1542520814, 1542500810, seed) }
    notify(PlatformFrontendSplitBundle.message(decryptString(-1542520813, 1542489066, seed)),
           NotificationType.INFORMATION)
    return null
  }

  /**
   * Created on the first SpecifiedKey request and then shared by all later requests, so every
   * request sees the key state left by the one before.
   */
  private val isolatedAgentConnector: IsolatedSshAgentConnector by lazy {
    val askPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(askPassSupport) {
      MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
    }
  }

  /**
   * Callbacks are registered before the enabled flag is published. The scheduler, the nested
   * disposable and the message-bus subscription are all tied to the session lifetime, so they are
   * released when the session ends.
   */
  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    val backgroundScheduler = createBackgroundScheduler(lifetime, SshAgentProxyEndPoint::class.java.name)
    val model = session.protocol.sshAgentProxyModel
    initCallbacks(model, backgroundScheduler)

    val ideSettings = SshAgentForwardingSettings.getInstance()
    // Only the starting value is set here; later changes reach the model through the subscribed
    // listener closure.
    model.enabled.set(ideSettings.forwardingEnabled)
    val parentDisposable = lifetime.createNestedDisposable()
    application.messageBus.connect(parentDisposable).subscribe(
      SshAgentForwardingSettingsListener.TOPIC, SshAgentProxyEndPointAppSessionInitializedClosure(model)
    )
  }

  private fun initCallbacks(model: SshAgentProxyModel, backgroundScheduler: IScheduler) {
    // A null connection means forwarding is off, the user declined, or the connection could not be
    // built; each of these answers with an empty identity list.
    model.requestIdentities.set(null, backgroundScheduler) { lf, args ->
      val seed = 6825110990110L.toInt()
      logger.trace { decryptString(407932385, -407956156, seed) }
      val connection = configureConnectionWithUserNotification(decryptString(407932386, -407957428, seed), args.requesterProcess)
      if (connection == null) {
        RdTask.fromResult(emptyList())
      }
      else {
        try {
          RdTask.fromResult(connection.requestIdentities(args))
        }
        catch (ex: Throwable) {
          notify(PlatformFrontendSplitBundle.message(decryptString(407932387, 407948722, seed),
                                                     ex.message ?: decryptString(407932398, 407946217, seed)),
                 NotificationType.WARNING)
          logger.warn(decryptString(407932380, -407944903, seed), ex)
          RdTask.fromResult(emptyList())
        }
      }
    }
    // Follows the same flow as requestIdentities, but both the no-connection case and the failure
    // case return FailureSignRequestResult.
    model.signRequest.set(null, backgroundScheduler) { lf, args ->
      val seed = 123808227938855L.toInt()
      val signRequestArg = args
      logger.trace { decryptString(1500656358, 1500666017, seed) + signRequestArg }
      val connection = configureConnectionWithUserNotification(decryptString(1500656353, -1500653975, seed), signRequestArg.requesterProcess)
      if (connection == null) {
        RdTask.fromResult<SignRequestResult>(FailureSignRequestResult())
      }
      else {
        try {
          val result = connection.sign(signRequestArg)
          logger.trace { decryptString(1500656352, 1500663989, seed) }
          RdTask.fromResult(result)
        }
        catch (ex: Throwable) {
          notify(PlatformFrontendSplitBundle.message(decryptString(1500656355, -1500666051, seed),
                                                     ex.message ?: decryptString(1500656343, 1500675280, seed)),
                 NotificationType.WARNING)
          logger.warn(decryptString(1500656354, -1500652692, seed), ex)
          RdTask.fromResult<SignRequestResult>(FailureSignRequestResult())
        }
      }
    }
  }


  /**
   * Resolves a connection in order: forwarding disabled returns null; stored params that pass
   * isConnectionParametersValid are used without asking; otherwise the auth dialog decides. For
   * example, stored SpecifiedKey params whose key file was deleted fail validation, so the dialog
   * is shown again.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcessInfo: SshRequesterProcessInfo): SshAgentConnection? {
    val seed = 85161482329443L.toInt()
    val settings = SshAgentForwardingSettings.getInstance()
    if (!settings.forwardingEnabled) {
      logger.trace { decryptString(870808966, -870778635, seed) }
      return null
    }

    // Written inside the invokeAndWait block; invokeAndWait returns only after that block has run,
    // so the value read afterwards is the dialog's answer.
    var connectionWillWork = false

    if (u.e.n().n() == null) {
      logger.trace { decryptString(870808969, -870802980, seed) }
    }

    // A fresh state is used when nothing was saved; on OK the dialog writes its choices into this
    // same object, which is then stored.
    val authDialogState = settings.lastDialogAuthState ?: AuthDialogState()
    val connectionParams = settings.connectionParams

    // The return inside let leaves the whole function, so valid stored params skip the dialog
    // entirely.
    connectionParams?.takeIf { isConnectionParametersValid(it) }?.let {
      logger.trace { decryptString(870808968, 870808939, seed) + it }
      return createConnectionFromParams(it)
    }

    logger.trace { decryptString(870808971, 870778510, seed) }
    // Blocks the calling background thread until the user closes the modal dialog on the UI
    // thread.
    application.invokeAndWait {
      SshAuthRequestDialog(coroutineScope, authDialogState, requesterProcessInfo).let {
        // An exit code of 0 means the user granted access
        connectionWillWork = it.show() == DialogWrapper.OK_EXIT_CODE
        when {
          connectionWillWork -> it.applyChangesToState()
        }
      }
    }
    // On Cancel, lastDialogAuthState and the session params stay as they were.
    if (!connectionWillWork) {
      logger.debug { operationComment + decryptString(870808970, 870787540, seed) }
      return null
    }
    settings.lastDialogAuthState = authDialogState

    // Only AllowForSession writes currentSessionParams; AllowForThisRequest only logs and stores
    // nothing further.
    when (authDialogState.accessType) {
      ProvideAccessType.AllowForSession -> {
        settings.currentSessionParams = authDialogState.connectionParams
      }
      ProvideAccessType.AllowForThisRequest -> logger.trace { decryptString(870808973, -870800485, seed) }
    }

    return createConnectionFromParams(authDialogState.connectionParams)
  }

  /**
   * Each branch catches Throwable, logs a warning and notifies the user, then returns null, so
   * callers only need to handle null.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    val seed = 65342975254589L.toInt()
    return when (connectionParams.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          getSshAgentConnection()
        }
        catch (ex: Throwable) {
          logger.warn(decryptString(-657178414, -657189098, seed), ex)
          notify(PlatformFrontendSplitBundle.message(decryptString(-657178415, -657183016, seed),
                                                     ex.message ?: decryptString(-657178416, 657173826, seed)),
                 NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          // Clearing keys first leaves the isolated agent offering only this request's key, not
          // keys added for earlier requests.
          isolatedAgentConnector.clearKeys()
          val path = File(connectionParams.resolvedKeyPath)
          isolatedAgentConnector.addSshKey(path)
          SshAgentConnectionOverProxy(AgentProxy(isolatedAgentConnector))
        }
        catch (ex: Throwable) {
          logger.warn(decryptString(-657178417, -657181350, seed), ex)
          notify(PlatformFrontendSplitBundle.message(decryptString(-657178418, 657188000, seed),
                                                     ex.message ?: decryptString(-657178419, -657191222, seed)),
                 NotificationType.INFORMATION)
          null
        }
      }
    }
  }

  /**
   * Passing null to notify shows the notification at application level, not in a particular
   * project.
   */
  private fun notify(message: @NlsContexts.NotificationContent String, notificationType: NotificationType) {
    val seed = 125622431990576L.toInt()
    com.intellij.notification.Notification(decryptString(-1066458175, -1066442869, seed),
                                           PlatformFrontendSplitBundle.message(decryptString(-1066458170, -1066440189, seed)),
                                           message, notificationType)
      .notify(null)
  }

  /**
   * Only SpecifiedKey params are checked; LocalAgent params always pass. The key path is filePath,
   * with a blank value treated as absent, or else autodetectedKeyPath. For example, a filePath of
   * "  " with no autodetected path returns false. The check only tests that the path exists, not
   * that it can be read.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val seed = 50421430893535L.toInt()
    when {
      logger.isTraceEnabled -> logger.trace { decryptString(-1485153496, 1485159800, seed) + connectionParams }
    }
    connectionParams.takeIf { it.forwardingType == ForwardingType.SpecifiedKey }?.let {
      val path = it.filePath.nullize(true) ?: it.autodetectedKeyPath
      if (path.isNullOrBlank()) {
        when {
          logger.isTraceEnabled -> logger.trace { decryptString(-1485153493, -1485146918, seed) + it }
        }
        return false
      }
      val nioPath = Path.of(path)
      when {
        nioPath.notExists() -> {
          when {
            logger.isTraceEnabled -> logger.trace { decryptString(-1485153499, 1485165924, seed) + path }
          }
          return false
        }
      }
    }
    when {
      logger.isTraceEnabled -> logger.trace { decryptString(-1485153500, 1485151595, seed) }
    }
    return true
  }


  companion object {
    /**
     * decryptString indexes this table with the low byte of an encoded string's first char, a
     * value from 0 to 255, so the table must keep all 256 entries.
     */
    private val stringKeys = intArrayOf(
      142, 227, 39, 46, 85, 223, 68, 94, 206, 219,
      58, 192, 120, 216, 171, 18, 109, 140, 111, 104,
      108, 35, 114, 121, 125, 110, 182, 139, 228, 14,
      84, 149, 185, 90, 10, 203, 0, 162, 130, 165,
      99, 8, 1, 214, 195, 215, 45, 163, 115, 222,
      135, 176, 175, 218, 34, 93, 235, 41, 240, 7,
      11, 220, 100, 204, 92, 95, 230, 167, 57, 234,
      43, 243, 236, 20, 76, 221, 160, 48, 106, 22,
      186, 238, 116, 124, 73, 231, 254, 168, 155, 112,
      241, 213, 151, 202, 201, 143, 56, 244, 81, 44,
      28, 13, 252, 174, 197, 199, 36, 232, 245, 97,
      184, 23, 187, 156, 62, 21, 246, 32, 19, 166,
      25, 250, 75, 63, 226, 122, 83, 229, 15, 145,
      17, 179, 141, 188, 79, 148, 255, 131, 4, 205,
      159, 128, 150, 196, 212, 42, 152, 190, 217, 5,
      71, 118, 27, 136, 33, 253, 88, 55, 72, 86,
      183, 29, 198, 161, 249, 67, 194, 3, 248, 193,
      105, 9, 211, 60, 251, 158, 126, 54, 65, 133,
      129, 107, 52, 181, 210, 77, 237, 153, 137, 177,
      51, 189, 24, 164, 74, 6, 91, 70, 173, 127,
      172, 49, 123, 180, 170, 87, 98, 157, 200, 69,
      113, 103, 50, 31, 47, 224, 178, 191, 61, 242,
      30, 209, 64, 38, 247, 66, 154, 37, 26, 207,
      117, 96, 59, 132, 2, 89, 169, 239, 16, 82,
      101, 40, 233, 134, 147, 53, 119, 225, 146, 144,
      208, 78, 80, 138, 102, 12
    )
    /**
     * Filled once in the init block with the unpacked segments, and read by slot in decryptString.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded texts, one slot per segment; decryptString fills a slot the first time it
     * is read.
     */
    private val decryptedStrings = arrayOfNulls<String>(43)

    /**
     * Each data string is a chain of segments: the first has 14 chars, and each later one has the
     * length given by the char code found just after the previous segment. Every char is XORed
     * with key xor a mask that repeats every 7 positions. The segments from both strings together
     * must fit in the 43 slots.
     */
    init {
      // Unpacks the length-prefixed segments of both string tables, each with its own key
      val strings = arrayOfNulls<String>(43)
      var count = 0
      for ((data, key) in listOf("" to 6, "" to 7)) {
        var segmentLength = 14
        var offset = -1
        while (true) {
          offset++
          val chars = data.substring(offset, offset + segmentLength).toCharArray()
          for (index in chars.indices) {
            val mask = when (index % 7) {
              0 -> 75
              1 -> 104
              2 -> 11
              3 -> 67
              4 -> 45
              5 -> 59
              else -> 80
            }
            chars[index] = (chars[index].code xor (key xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += segmentLength
          if (offset >= data.length) break
          segmentLength = data[offset].code
        }
      }
      encryptedStrings = strings
    }

    /**
     * These initializers must come after the init block, because decryptString reads
     * encryptedStrings and companion properties are initialized in declaration order.
     */
    private val notificationGroupId = decryptString(1710985651, 1711013480, 12710519239032L.toInt())
    private val unknownError = decryptString(1710985648, 1711012509, 12710519239032L.toInt())
    private val logger = logger<SshAgentProxyEndPoint>()

    // Decrypts the string stored in the slot selected by index and seed, caching the result
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // index, seed and the constant together select the slot, and the result must fall below 43
      // to stay inside both tables.
      val slot = (index xor seed xor 0x60e2) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The starting keys are the low byte and the second byte of key xor seed, each reduced by
        // the table value and wrapped into 0..255. For example, a low byte of 16 with a base of 20
        // gives 16 - 20 + 256 = 252.
        val base = stringKeys[chars[0].code and 0xff]
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          // Even and odd positions use separate key streams, so interleaved chars are decoded
          // independently of each other.
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3, then XORs it with the char just decoded, so each
            // key depends on the previous decoded char of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Stored after decoding, so later calls for the same slot return the cached string without
        // decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
