/*
 * Asks the local user whether a remote client may join, either through an accept dialog tracked
 * per ClientId or through a strict confirmation dialog that falls back to a notification balloon.
 * Each public method returns a CompletableFuture at once and does its UI work later in an
 * invokeLater block, where the future is completed or handed to callbacks. The
 * currentlyVisibleDialogs map is the shared state: showNewAccessNotification replaces any dialog
 * already recorded for the same client, and removeDialog drops the entry and closes a dialog that
 * is still showing. Log texts and bundle keys come from decryptString, which reads a table the
 * init block fills when the object is initialized.
 */
package com.intellij.codeWithMe.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.wm.WindowManager
import com.intellij.remoteDev.tests.isDistributedTestMode
import com.intellij.ui.BalloonLayoutData
import com.intellij.util.application
import com.jetbrains.codeWithMe.auth.ConnectionToken
import com.jetbrains.rd.platform.codeWithMe.CodeWithMePlatformBundle
import com.jetbrains.rd.platform.codeWithMe.CommonNotifications
import com.jetbrains.rd.platform.codeWithMe.session.wire.storage.WireStorage
import com.jetbrains.rd.platform.codeWithMe.ui.AcceptUserDialogService
import com.jetbrains.rd.platform.codeWithMe.ui.CWMBaseAcceptUserDialog
import com.jetbrains.rd.util.lifetime.Lifetime
import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.TestOnly
import java.util.HashMap
import java.util.concurrent.CompletableFuture

object AccessNotification {
  // xor mask applied to the packed chunks, cycling every 7 characters
  private val chunkMask = intArrayOf(91, 23, 16, 43, 115, 15, 46)

  // per-string key, chosen by the first character of the packed string
  private val stringKeys = intArrayOf(
    39, 101, 89, 130, 249, 104, 68, 199, 143, 180,
    37, 171, 135, 24, 58, 70, 243, 230, 36, 206,
    120, 253, 141, 51, 106, 159, 158, 78, 9, 164,
    232, 222, 183, 174, 169, 15, 77, 126, 216, 185,
    211, 125, 161, 14, 214, 236, 60, 147, 246, 18,
    111, 250, 129, 5, 156, 187, 69, 140, 196, 152,
    188, 67, 124, 231, 28, 170, 55, 56, 160, 238,
    248, 108, 117, 145, 239, 252, 227, 204, 192, 225,
    237, 100, 233, 197, 219, 242, 205, 157, 45, 217,
    81, 92, 150, 127, 122, 181, 80, 20, 200, 90,
    186, 41, 119, 54, 212, 213, 207, 53, 194, 173,
    57, 165, 103, 218, 254, 142, 179, 153, 209, 19,
    10, 112, 13, 12, 195, 74, 184, 85, 2, 114,
    163, 110, 35, 193, 105, 247, 107, 3, 229, 132,
    25, 49, 97, 118, 121, 64, 241, 215, 221, 72,
    4, 7, 62, 98, 27, 175, 82, 30, 144, 115,
    240, 38, 190, 102, 224, 168, 251, 220, 50, 76,
    99, 166, 43, 52, 210, 87, 42, 46, 202, 226,
    133, 172, 228, 149, 84, 203, 116, 44, 79, 65,
    48, 128, 17, 31, 191, 234, 86, 0, 63, 23,
    75, 167, 189, 137, 22, 71, 208, 94, 255, 1,
    177, 93, 95, 154, 223, 138, 162, 235, 245, 244,
    29, 176, 201, 66, 198, 182, 146, 8, 61, 123,
    32, 134, 91, 6, 136, 16, 88, 151, 33, 26,
    40, 96, 155, 148, 47, 178, 109, 131, 59, 139,
    34, 21, 83, 73, 113, 11)

  /**
   * Filled in order by the init block, then read by decryptString at the slot it derives from its
   * first and third arguments.
   */
  private val encryptedStrings = arrayOfNulls<String>(45)
  /**
   * Cache parallel to encryptedStrings by slot, so each string is decoded once.
   */
  private val decryptedStrings = arrayOfNulls<String>(45)

  init {
    // The string table is packed as length-prefixed chunks in two blobs; each chunk is unmasked here
    var count = 0
    var blob = ""
    var chunkLength = 7
    var seed = 39
    var position = -1
    var inSecondBlob = false
    // Each pass unmasks one chunk, stores it and reads the next chunk's length. When the blob runs
    // out, the loop switches once to the second blob, which has its own first length and seed.
    while (true) {
      position++
      val chars = blob.substring(position, position + chunkLength).toCharArray()
      for (j in chars.indices) {
        // The mask depends on the position within the chunk, so j = 8 uses seed xor chunkMask[1].
        chars[j] = (chars[j].code xor (seed xor chunkMask[j % 7])).toChar()
      }
      encryptedStrings[count++] = String(chars).intern()
      position += chunkLength
      if (position < blob.length) {
        // The character right after a chunk is not data: its char code is the length of the
        // following chunk.
        chunkLength = blob[position].code
        continue
      }
      if (inSecondBlob) break
      blob = ""
      chunkLength = 26
      position = -1
      seed = 122
      inSecondBlob = true
    }
  }

  internal val LOG: Logger = Logger.getInstance(javaClass)
  /**
   * Holds at most one dialog per client. It is only changed inside invokeLater blocks and by
   * removeDialog.
   */
  private val currentlyVisibleDialogs = HashMap<ClientId, CWMBaseAcceptUserDialog>()

  fun showNewAccessNotification(
    project: Project,
    lifetime: Lifetime,
    userName: String,
    clientId: ClientId,
    fingerprint: String,
    token: ConnectionToken?,
    wireStorage: WireStorage?,
    dialogFactory: () -> CWMBaseAcceptUserDialog = {
      AcceptUserDialogService.getInstance().createAcceptUserDialog(project, userName, clientId)
    }
  ): CompletableFuture<Boolean> {
    // Returned before the UI work runs. It is completed by the callbacks registered below or by
    // the test-mode shortcut.
    val result = CompletableFuture<Boolean>()

    application.invokeLater {
      // A new request for the same client closes and forgets the earlier dialog first.
      if (getDialogOrNull(clientId) != null) {
        removeDialog(clientId)
      }
      val dialog = dialogFactory.invoke()

      dialog.setFingerprintString(fingerprint)
      dialog.setToken(token)
      // Registered only if the wire storage knows a connection for this client, so the closure
      // runs if that connection ends.
      wireStorage?.findConnection(clientId)?.lifetime()?.onTermination(
        AccessNotificationShowNewAccessNotificationClosure2x1(clientId, result))

      if (application.isDistributedTestMode) {
        // in distributed tests the default local client is accepted without showing the dialog
        if (ClientId.defaultLocalId == ClientId.localId) {
          // This early return leaves the dialog unrecorded and unshown.
          LOG.warn(decryptString(1087797022, -1087781267, -1087772113) + userName)
          result.complete(true)
          return@invokeLater
        }
        // A non-modal dialog does not block the test thread while other steps run.
        dialog.isModal = false
      }
      addDialog(clientId, dialog)

      dialog.show()
      // Registered after show(), so the closure receives the dialog's outcome together with the
      // client and the outer future.
      dialog.result.whenComplete(AccessNotificationShowNewAccessNotificationClosure2x2(clientId, result))
      // Ties the dialog and future to the caller's lifetime, so ending that lifetime reaches them
      // even if the user never answers.
      lifetime.onTermination(AccessNotificationShowNewAccessNotificationClosure2x3(dialog, result, clientId))
    }

    return result
  }

  fun showStrictAccessNotification(
    project: Project, lifetime: Lifetime,
    @Nls message: String, userName: String): CompletableFuture<Boolean> {
    val accepted = CompletableFuture<Boolean>()
    // Captured on the calling thread, because the invokeLater block runs in another client
    // context.
    val clientId = ClientId.currentOrNull

    application.invokeLater {
      // Built and shown as the local client, so it appears to the host. The exit code leaves the
      // block as its value.
      val exitCode = ClientId.withClientId(ClientId.localId) {
        val dialog = ConfirmationWithCheckboxDialog(
          message,
          CodeWithMePlatformBundle.message(decryptString(-973192824, -973204081, 973200525)),
          arrayOf(CodeWithMePlatformBundle.message(decryptString(-973192827, 973179946, 973200525)),
                  CodeWithMePlatformBundle.message(decryptString(-973192821, -973182590, 973200525))),
          CodeWithMePlatformBundle.message(decryptString(-973192822, -973201875, 973200525), userName),
          false, 1, 0, Messages.getWarningIcon(), null)
        dialog.show()
        dialog.exitCode
      }

      ClientId.withClientId(clientId) {
        // Exit code 0 means accept and 1 means decline. Any other code, such as closing the
        // dialog, does not settle the future here but moves the question to a balloon.
        when (exitCode) {
          0 -> {
            accepted.complete(true)
          }
          1 -> {
            accepted.complete(false)
          }
          else -> {
            showBalloon(message, clientId, accepted, project, lifetime)
          }
        }
      }
    }

    return accepted
  }

  private fun showBalloon(
    text: String,
    clientId: ClientId?,
    accepted: CompletableFuture<Boolean>,
    project: Project,
    lifetime: Lifetime
  ) {
    // The message is followed by two links. Their hrefs are what the listener sees when one is
    // clicked.
    val htmlText = HtmlBuilder()
      .append(text)
      .br()
      .appendLink(decryptString(-2355002, -2343409, 2330080),
                  CodeWithMePlatformBundle.message(decryptString(-2355001, 2350385, 2330080)))
      .appendLink(decryptString(-2355008, -2353281, 2330080),
                  CodeWithMePlatformBundle.message(decryptString(-2355007, -2356873, 2330080)))
      .toString()

    val notification = CommonNotifications.createNotification(
      CommonNotifications.DisplayId.ACCEPT_DECLINE.value,
      CodeWithMePlatformBundle.message(decryptString(-2355005, 2335454, 2330080)),
      htmlText)
    // The listener receives the captured client and the same future, so clicking a link can settle
    // it.
    notification.setListener(AccessNotificationShowBalloonClosure(clientId, accepted)).setImportant(false)

    ClientId.withClientId(ClientId.localId) {
      val frame = WindowManager.getInstance().getIdeFrame(project)
      // frame!! throws if the project has no IDE frame. The balloon is disposed with a disposable
      // nested in the lifetime.
      val balloon = NotificationsManagerImpl.createBalloon(frame!!, notification, true, false, BalloonLayoutData.fullContent(), lifetime.createNestedDisposable())
      frame.balloonLayout!!.add(balloon)
      lifetime.onTermination(AccessNotificationShowBalloonClosure2x1(balloon))
    }
  }

  @TestOnly
  fun getCurrentlyVisibleDialogs(): HashMap<ClientId, CWMBaseAcceptUserDialog> = currentlyVisibleDialogs

  private fun getDialogOrNull(clientId: ClientId): CWMBaseAcceptUserDialog? = currentlyVisibleDialogs[clientId]

  private fun addDialog(clientId: ClientId, dialog: CWMBaseAcceptUserDialog) {
    val existingDialog = getDialogOrNull(clientId)
    if (existingDialog != null) {
      removeDialog(clientId)
    }
    // The entry is replaced, so a later removeDialog for this client acts on this dialog.
    currentlyVisibleDialogs[clientId] = dialog
  }

  internal fun removeDialog(clientId: ClientId) {
    LOG.info(decryptString(-774022095, -774045559, 774029577) + clientId + decryptString(-774022096, 774031633, 774029577))
    val dialog = currentlyVisibleDialogs[clientId]
    if (dialog == null) {
      currentlyVisibleDialogs.remove(clientId)
      return
    }
    // The close is deferred to a later UI turn, while the map entry is dropped at once below.
    if (dialog.isShowing) {
      ApplicationManager.getApplication().invokeLater {
        dialog.close(DialogWrapper.CANCEL_EXIT_CODE)
      }
    }
    currentlyVisibleDialogs.remove(clientId)
  }

  // Decodes a packed string on first use and caches it by its slot
  private fun decryptString(index: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the three-way xor form the slot.
    val slot = (index xor key xor 0xffff9d2c.toInt()) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first encoded character picks the shift from stringKeys.
      val shift = stringKeys[chars[0].code and 0xff]
      val mixed = seed xor key
      // For example, a low byte of 10 with a shift of 30 gives -20, which wraps to 236. The odd
      // mask takes the next byte the same way.
      var evenMask = (mixed and 0xff) - shift
      if (evenMask < 0) evenMask += 256
      var oddMask = ((mixed and 0xffff) ushr 8) - shift
      if (oddMask < 0) oddMask += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenMask).toChar()
          // Rotates the mask right by 3 within 8 bits, then mixes in the decoded character, so
          // each even position depends on the earlier ones. For example, a mask of 1 rotates to
          // 32.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Stored so that later calls for the same slot skip decoding.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]!!
  }
}
