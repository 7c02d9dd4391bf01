/*
 * Groups small host-side checks. Permission models are reduced to statistics data, and a guest's
 * join and leave are logged to the session its join link finds. A toggle action flips the
 * application-level setting for guest change lists. Reader mode syncs both ways through
 * projectExtrasModel, and a file's icon is sent to a guest as an icon model.
 */
package com.jetbrains.rdserver.statistics

import com.intellij.codeInsight.actions.ReaderModeProvider
import com.intellij.codeInsight.actions.ReaderModeSettings
import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.permissions.impl.CwmSharedPermissionManager
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.RdFileIconParams
import com.jetbrains.codeWithMe.model.virtualFileSystemModel
import com.jetbrains.lang.ejs.EjsIcons
import com.jetbrains.rd.ide.model.EmptyIconModel
import com.jetbrains.rdserver.vfs.BackendVirtualFileSystemHost
import kotlinx.coroutines.runBlocking
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.projectExtrasModel
import com.jetbrains.rd.ide.model.ReaderMode
import com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs.toModel
import com.jetbrains.rdserver.core.protocolModel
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
    // A model built from a predefined mode maps back to that mode.
    assertEquals(PermissionsMode.EditFiles, PermissionModel.of(PermissionsMode.EditFiles).toStatisticsData().mode)
    // Full file and run access, a disabled terminal and read-only tool windows match no predefined
    // mode. The mode becomes Custom, while each access level is still reported.
    val custom = PermissionModel(FileAccessLevel.FullAccess, TerminalAccessLevel.Disabled, RunAccessLevel.FullAccess, ToolWindowAccessLevel.ReadOnly)
    assertEquals(PermissionsMode.Custom, custom.toStatisticsData().mode)
    assertEquals(RunAccessLevel.FullAccess, custom.toStatisticsData().runAccess)
  }

  @Test
  fun `a guest's join and leave are logged to its link's session, and its granted permissions recorded`() {
    val project = Main.start(Path.of(""))
    val leaves = LifetimeDefinition()
    val guest = ClientSessionsManager.connect(project, ClientId("stats"), null, leaves)
    // The logger is fetched before the guest leaves, because afterwards the link no longer finds a
    // session, as asserted below.
    val logger = JoinLinkData(guest.protocolModel.name).findSession()!!.statisticsLogger()
    // A guest joining without explicit permissions is recorded as ReadOnly.
    assertEquals(PermissionsMode.ReadOnly, CwmSharedPermissionManager.getInstance(project).recorded.last().mode)
    leaves.terminate()
    // The join event names the client id and the transport. The leave event adds how long the
    // guest stayed, so only its prefix is checked.
    assertEquals(listOf("connected stats via Local"), logger.events.take(1))
    assertTrue(logger.events[1].startsWith("disconnected stats via Local after "))
    assertNull(JoinLinkData(guest.protocolModel.name).findSession())
  }

  @Test
  fun `the owner toggles whether guests' changes get their own change list`() {
    val project = Main.start(Path.of(""))
    val settings = ApplicationManager.getApplication().getService(HostVcsAppSettings::class.java)
    // The result is compared with the value read first, so the test holds whatever the stored
    // setting was.
    val before = settings.createChangeListsForGuestChanges
    Main.performAction(project, "Session.ToggleCreateChangeListForGuestChanges")
    assertEquals(!before, settings.createChangeListsForGuestChanges)
  }

  @Test
  fun `a joined guest gets the project's reader mode, and its change reaches the host`() {
    val project = Main.start(Path.of(""))
    val model = ClientSessionsManager.connect(project, ClientId("reader")).protocolModel.projectExtrasModel
    val settings = ReaderModeSettings.getInstance(project)
    assertEquals(settings.mode.toModel(), model.readerMode.value)
    // Setting the guest model's value updates the host's settings with no wait.
    model.readerMode.set(ReaderMode.LIBRARIES)
    assertEquals(ReaderModeProvider.ReaderMode.LIBRARIES, settings.mode)
  }

  @Test
  fun `a guest asking for a file's icon gets its file type's icon as a model`() {
    val guest = ClientSessionsManager.connect(Main.start(Path.of("")), ClientId("icons"))
    val file = object : VirtualFile() {
      override fun getName() = "page.ejs"
      override fun getPath() = "/page.ejs"
    }
    // Turns the file into the id a guest would send for it.
    val id = BackendVirtualFileSystemHost.getInstance(guest.appSession).toModel(file)
    // startSuspending makes the call as a suspending request, and runBlocking waits for the reply.
    val icon = runBlocking { guest.protocolModel.virtualFileSystemModel.fileIcon.startSuspending(RdFileIconParams(null, id)) }
    assertEquals(EjsIcons.EJS.iconWidth, (icon as EmptyIconModel).width) // the EJS icon as the registered converters give it: its size
  }
}
