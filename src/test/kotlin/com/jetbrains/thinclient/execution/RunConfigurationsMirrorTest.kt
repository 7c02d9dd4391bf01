/*
 * Checks that the backend's run-configuration map is mirrored into the client's run manager
 * through the session's protocol model. The host service keeps a map from model keys to unique ids
 * next to the run manager's settings. While the backend marks a configuration as changing, the
 * selection is held on a stub. Settings added before the session ends stay in the run manager
 * after its lifetime is terminated.
 */
package com.jetbrains.thinclient.execution

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.jetbrains.codeWithMe.model.runConfigurationsModel
import com.jetbrains.thinclient.execution.configurations.ThinClientRunConfigurationsHost
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class RunConfigurationsMirrorTest {
  @Test
  fun `TC-3 the backend's run configurations are mirrored on the client, with a stub selected while one is changing`() {
    val session = SessionCommand.start(Main.start(Path.of("")))
    val model = session.protocol.runConfigurationsModel
    val host = session.clientProject.getServiceIfCreated(ThinClientRunConfigurationsHost::class.java)!!
    val runManager = host.runManager
    // Entries appear in the run manager in the order they were added.
    model.configurations["App"] = "App"
    model.configurations["Tests"] = "Tests"
    assertEquals(listOf("App", "Tests"), runManager.allSettings.map { it.name })

    // A removal drops the setting and its key-to-id entry.
    model.configurations.remove("App")
    assertEquals(listOf("Tests"), runManager.allSettings.map { it.name })
    assertFalse(host.modelKeyToUniqueId.containsKey("App"))

    // While the change flag is true, removing the selected configuration leaves a stub with the
    // same name selected.
    model.configurationIsChanging.set(true)
    model.configurations.remove("Tests")
    assertEquals("Tests", runManager.selectedConfiguration!!.name)

    model.configurations["Server"] = "Server"
    // Ending the session does not clear settings that were already mirrored.
    session.lifetime.terminate()
    assertTrue(runManager.allSettings.any { it.name == "Server" })
  }
}
