package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName

interface BackendActionTimestampValidator {
  companion object {
    val EP: ExtensionPointName<BackendActionTimestampValidator> = ExtensionPointName("")
  }

  /**
   * Compares the timestamp set sent for [actionId] ([requestSet]) with the actual one ([actualSet]).
   * Returns an upgrade result, or null.
   */
  fun validate(session: ClientAppSession, actionId: String, requestSet: ActionTimestampSet, actualSet: ActionTimestampSet): TimestampUpgradeResult?
}
