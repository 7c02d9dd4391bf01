// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("ProjectSessionsKt")
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.platform.getRdProjectId

/** This client's session with [project]. */
fun ClientAppSession.getProjectSession(project: Project): ClientProjectSession? = ClientSessionsManager.getProjectSession(project, clientId)

/** This client's session with the open project a client knows by [projectId]. */
fun ClientAppSession.getProjectSession(projectId: String?): ClientProjectSession? =
  ProjectManager.getInstance().openProjects.firstOrNull { it.getRdProjectId() == projectId }?.let { getProjectSession(it) }
