/*
 * Applies a host's grant to one guest session and keeps a record of it. The grant goes through the
 * session's ClientPermissionManager, whose setter also sends the new run access to the client;
 * then its statistics data is appended to an in-memory list and logged with the client id.
 */
package com.jetbrains.rdserver.permissions.impl

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.statistics.PermissionStatisticsData
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.permissions.PermissionModel

/** The host's grants of permissions to guests; each grant is recorded for the usage statistics. */
class CwmSharedPermissionManager(private val project: Project) {
  /**
   * Grows by one entry per grant, repeats included, and nothing here clears it.
   */
  val recorded = mutableListOf<PermissionStatisticsData>()

  fun updatePermissions(session: ClientProjectSession, permissions: PermissionModel) {
    ClientPermissionManager.getInstance(session).permissions = permissions
    val data = permissions.toStatisticsData()
    recorded += data
    LOG.info("${session.clientId.value} got ${data.mode} permissions")
  }

  companion object {
    private val LOG = Logger.getInstance(CwmSharedPermissionManager::class.java)

    @JvmStatic
    fun getInstance(project: Project): CwmSharedPermissionManager = project.getService(CwmSharedPermissionManager::class.java)
  }
}
