/*
 * A modal dialog, built in its constructor, names the guest and completes result with true only on
 * OK. The fingerprint and token can be attached with their setters and are read back through
 * getters. The service creates plain instances of this dialog.
 */
package com.jetbrains.rd.platform.codeWithMe.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.auth.ConnectionToken
import com.jetbrains.rd.platform.codeWithMe.CodeWithMePlatformBundle
import java.util.concurrent.CompletableFuture
import javax.swing.JComponent
import javax.swing.JLabel

/** Asks whether a guest may join; [result] completes with the answer when the dialog closes. */
open class CWMBaseAcceptUserDialog(project: Project?, val userName: String, val clientId: ClientId)
  : DialogWrapper(project, false, IdeModalityType.IDE) {
  /**
   * Completes when the dialog closes; any close other than OK, cancel included, gives false.
   */
  val result = CompletableFuture<Boolean>()
  var fingerprint: String? = null
    private set
  var token: ConnectionToken? = null
    private set

  init {
    title = CodeWithMePlatformBundle.message("accept.user.dialog.title", userName)
    init()
  }

  fun setFingerprintString(fingerprint: String) {
    this.fingerprint = fingerprint
  }

  fun setToken(token: ConnectionToken?) {
    this.token = token
  }

  override fun createCenterPanel(): JComponent = JLabel(userName)

  override fun close(exitCode: Int) {
    // super.close runs first, so the dialog is already closed before anything waiting on result
    // proceeds.
    super.close(exitCode)
    // complete takes effect only the first time, so a second close leaves the answer unchanged.
    result.complete(exitCode == OK_EXIT_CODE)
  }
}

/** Makes the dialogs that ask whether a guest may join. */
class AcceptUserDialogService {
  fun createAcceptUserDialog(project: Project?, userName: String, clientId: ClientId): CWMBaseAcceptUserDialog =
    CWMBaseAcceptUserDialog(project, userName, clientId)

  companion object {
    @JvmStatic fun getInstance(): AcceptUserDialogService = service()
  }
}
