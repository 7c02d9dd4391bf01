package com.jetbrains.rdserver.statistics

import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.codeWithMe.transport.TransportType
import com.jetbrains.rd.platform.codeWithMe.permissions.FileAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.TerminalAccessLevel
import com.jetbrains.rd.platform.codeWithMe.permissions.ToolWindowAccessLevel
import com.jetbrains.rdserver.joinLinks.JoinLinkData
import com.jetbrains.rdserver.permissions.PermissionModel
import com.jetbrains.rdserver.permissions.impl.toStatisticsData
import com.jetbrains.rdserver.vcs.HostVcsAppSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Path

class StatisticsAndVcsTest {
  @Test
  fun `permissions are recorded by their predefined mode, or Custom when they match none`() {
    assertEquals(PermissionsMode.EditFiles, PermissionModel.of(PermissionsMode.EditFiles).toStatisticsData().mode)
    val custom = PermissionModel(FileAccessLevel.FullAccess, TerminalAccessLevel.Disabled, RunAccessLevel.FullAccess, ToolWindowAccessLevel.ReadOnly)
    assertEquals(PermissionsMode.Custom, custom.toStatisticsData().mode)
    assertEquals(RunAccessLevel.FullAccess, custom.toStatisticsData().runAccess)
  }

  @Test
  fun `a guest's connection is logged to its join link's session, and none is logged without one`() {
    val link = JoinLinkData("https://localhost/join/1")
    CwmGuestsConnectionStatisticsManager.onClientConnectedLobby(link, TransportType.Relay, "install", "guest@laptop", "guest")
    val session = link.openSession()
    CwmGuestsConnectionStatisticsManager.onClientConnectedLobby(link, TransportType.Direct, "install", "guest@laptop", "guest")
    CwmGuestsConnectionStatisticsManager.onClientDisconnectedLobby(link, TransportType.Direct, 1500, "closed", "install", "guest@laptop", "guest")
    assertEquals(listOf("connected guest@laptop via Direct", "disconnected guest@laptop via Direct after 1500 ms: closed"),
                 session.statisticsLogger().events)
  }

  @Test
  fun `the owner toggles whether guests' changes get their own change list`() {
    val project = Main.start(Path.of(""))
    val settings = ApplicationManager.getApplication().getService(HostVcsAppSettings::class.java)
    val before = settings.createChangeListsForGuestChanges
    Main.performAction(project, "Session.ToggleCreateChangeListForGuestChanges")
    assertEquals(!before, settings.createChangeListsForGuestChanges)
  }
}
