/*
 * Checks the behaviour switched on by the "rdserver.unattended" property, with
 * "host.vmOptionsFile" pointing at a temporary options file. Both properties are cleared in
 * finally, so later tests run without them. Elevation is reported as unavailable, and the memory
 * settings service edits that file in place. Signals from a connected controller set the look and
 * feel and add a remote keymap. Browsing under the controller's client id sends an open-URL
 * request to it, and after appStarted a fatal IDE message appears in the controller's output tab.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.codeWithMe.ClientId
import com.intellij.diagnostic.EditMemorySettingsServiceImpl
import com.intellij.diagnostic.MessagePool
import com.intellij.diagnostic.VMOptions
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.browsers.BrowserLauncher
import com.jetbrains.ide.model.uiautomation.BeTextControlWithLanguage
import com.jetbrains.rdserver.waitUntil
import com.intellij.execution.process.ElevationServiceAvailability
import com.intellij.idea.Main
import com.intellij.idea.PluginDescriptor
import com.intellij.ide.ui.LafManager
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.keymap.ex.KeymapManagerEx
import com.jetbrains.codeWithMe.model.OpenUrlParameters
import com.jetbrains.codeWithMe.model.RemoteControlKeymap
import com.jetbrains.codeWithMe.model.RemoteLookAndFeel
import com.jetbrains.codeWithMe.model.remoteControlSession
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path

class UnattendedHostTest {
  @Test
  fun `an unattended backend takes the controlling client's look and keymaps, opens URLs and shows its output on the client, and edits the platform VM options`() {
    val project = Main.start(Path.of(""))
    // The file starts with -Xms and -Xmx lines; the save calls below must replace -Xmx, append a
    // metaspace line and leave -Xms alone.
    val options = Files.createTempFile("host", ".vmoptions")
    Files.writeString(options, "-Xms128m\n-Xmx750m\n")
    // Set before any of the services below are first fetched.
    System.setProperty("rdserver.unattended", "true")
    System.setProperty("host.vmOptionsFile", options.toString())
    try {
      // Exactly one elevation extension is expected; single() fails if there are none or several.
      val elevation = PluginDescriptor.extensions("com.intellij.elevationServiceAvailability").single().instance as ElevationServiceAvailability
      assertFalse(elevation.isAvailable())
      val memory = ApplicationManager.getApplication().getService(EditMemorySettingsServiceImpl::class.java)
      assertEquals(options, memory.getUserOptionsFile())
      memory.save(VMOptions.MemoryKind.HEAP, 2048)
      memory.save(VMOptions.MemoryKind.METASPACE, 512)
      // Worked example: saving HEAP 2048 turns -Xmx750m into -Xmx2048m, and saving METASPACE 512
      // adds -XX:MaxMetaspaceSize=512m at the end of the file.
      assertEquals(listOf("-Xms128m", "-Xmx2048m", "-XX:MaxMetaspaceSize=512m"), Files.readAllLines(options))

      val controller = ClientSessionsManager.connect(project, ClientId("controller")).appSession
      val remoteControl = controller.protocolModel.remoteControlSession
      // The theme id sent by the controller is expected to become the current look and feel.
      remoteControl.lookAndFeel.fire(RemoteLookAndFeel("Darcula", "Darcula", true))
      assertEquals("Darcula", LafManager.getInstance().currentUIThemeLookAndFeel?.id)
      remoteControl.keymaps.fire(RemoteControlKeymap("macOS remote", null))
      // Checked by equality against a freshly made RemoteKeymapImpl, so any scheme with the same
      // name and parent counts.
      assertTrue(KeymapManagerEx.getInstanceEx().getSchemeManager().allSchemes.contains(RemoteKeymapImpl("macOS remote", null)))

      val opened = mutableListOf<OpenUrlParameters>()
      remoteControl.openUrl.advise(Lifetime.Eternal) { opened += it }
      // Because it runs under the controller's id, the browse request is expected on the
      // controller's openUrl signal, with the project's rd id as the first field.
      ClientId.withClientId(controller.clientId) { BrowserLauncher.getInstance()!!.browse("https://localhost/docs", project) }
      assertEquals(listOf(OpenUrlParameters(project.getRdProjectId(), "https://localhost/docs", -1)), opened)

      // Published before the fatal message is added to the pool.
      ApplicationManager.getApplication().messageBus.syncPublisher(AppLifecycleListener.TOPIC).appStarted()
      MessagePool.getInstance().addIdeFatalMessage(IllegalStateException("disk full"))
      val output = (remoteControl.outputTab.value as BeTextControlWithLanguage).textControl.text
      // The output text is filled in later, so the test polls until the message appears and then
      // checks the exact line.
      waitUntil { output.value.contains("disk full") }
      assertTrue("ERROR java.lang.IllegalStateException: disk full" in output.value)
    }
    finally {
      System.clearProperty("rdserver.unattended")
      System.clearProperty("host.vmOptionsFile")
    }
  }
}
