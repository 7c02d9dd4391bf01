/*
 * Wraps the run-context action for the given executor and gates it: a local invocation runs it
 * directly, while a remote client runs it only when that client's session holds full run access;
 * otherwise the action silently does nothing.
 */
package com.jetbrains.rdserver.execution

import com.intellij.codeWithMe.ClientId
import com.intellij.execution.Executor
import com.intellij.execution.actions.RunContextAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.AnActionWrapper
import com.intellij.openapi.client.ClientSessionsUtil
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel
import com.jetbrains.rdserver.permissions.ClientPermissionManager

abstract class AbstractRunDebugAction(executor: Executor) : AnActionWrapper(RunContextAction(executor)) {
  override fun actionPerformed(e: AnActionEvent) {
    if (ClientId.isCurrentlyUnderLocalId) {
      super.actionPerformed(e)
    }
    else {
      // A missing project or client session ends the action without running anything or reporting
      // why.
      val project = e.project ?: return

      val clientSession = ClientSessionsUtil.getCurrentSession(project) ?: return

      val permission = ClientPermissionManager.getInstance(clientSession)

      if (permission.runAccess == RunAccessLevel.FullAccess) {
        super.actionPerformed(e)
      }
    }
  }
}
