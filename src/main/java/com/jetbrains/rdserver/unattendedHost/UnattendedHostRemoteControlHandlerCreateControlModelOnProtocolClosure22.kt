/*
 * Asks the remote client to open a URL by firing the session's openUrl signal. The signal carries
 * the URL, the project id if a project was given, and the current modal window context.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.OpenUrlParameters
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdserver.lux.services.LuxHostService

internal class UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure22(private val remoteControl: RemoteControlSession) : (Pair<String, Project?>) -> Unit {
  override fun invoke(pair: Pair<String, Project?>) {
    // Falls back to -1 when no modal window is current.
    val luxContextId = LuxHostService.getInstance().getCurrentModalWindow()?.luxId ?: -1
    // Stays null when the pair carries no project.
    val projectId = pair.second?.let { getRdProjectId(it) }

    remoteControl.openUrl.fire(OpenUrlParameters(projectId, pair.first, luxContextId))
  }
}
