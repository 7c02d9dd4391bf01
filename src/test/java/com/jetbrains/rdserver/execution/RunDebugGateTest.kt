/*
 * Checks that running and debugging the selected run configuration from a guest session depends on
 * that guest's permission mode, while the local user can run it. One configuration named "app" is
 * added and selected when the test instance is created. An action counts as started only when its
 * printed output contains "started app". Permission changes go through the shared permission
 * manager, whose recorded list must hold the grant made at join followed by each update, in order.
 */
package com.jetbrains.rdserver.execution

import com.intellij.codeWithMe.ClientId
import com.intellij.execution.impl.RunManagerImpl
import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rdserver.permissions.impl.CwmSharedPermissionManager
import com.jetbrains.rdserver.permissions.PermissionModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import com.jetbrains.rdserver.printed
import java.nio.file.Path

class RunDebugGateTest {
  /**
   * The configuration is added and selected before any test body runs, so "Session.Run" and
   * "Session.Debug" always have a target.
   */
  private val project = Main.start(Path.of("")).also { project ->
    RunManagerImpl.getInstanceImpl(project).apply { selectedConfiguration = RunnerAndConfigurationSettingsImpl("app").also { addConfiguration(it) } }
  }

  /**
   * Performs the action under the given client's identity and captures what it prints. The result
   * is true only if that output shows the app starting, so a blocked action and one that printed
   * nothing both give false.
   */
  private fun runs(clientId: ClientId, actionId: String): Boolean =
    printed { ClientId.withClientId(clientId) { Main.performAction(project, actionId) } }.contains("started app")

  @Test
  fun `the local user and a full-access guest run, a read-only or edit-files guest does not`() {
    assertEquals(true, runs(ClientId.localId, "Session.Run"))
    // No permission is passed at connect. The recorded list below shows this guest was granted
    // ReadOnly on join.
    val guest = ClientSessionsManager.connect(project, ClientId("reader"))
    assertEquals(false, runs(guest.clientId, "Session.Run"))
    assertEquals(false, runs(guest.clientId, "Session.Debug"))
    CwmSharedPermissionManager.getInstance(project).updatePermissions(guest, PermissionModel.of(PermissionsMode.EditFiles))
    assertEquals(false, runs(guest.clientId, "Session.Debug"))
    CwmSharedPermissionManager.getInstance(project).updatePermissions(guest, PermissionModel.of(PermissionsMode.FullAccess))
    assertEquals(listOf(PermissionsMode.ReadOnly, PermissionsMode.EditFiles, PermissionsMode.FullAccess), // the grant on join first
                 CwmSharedPermissionManager.getInstance(project).recorded.map { it.mode })
    assertEquals(true, runs(guest.clientId, "Session.Debug"))
  }
}
