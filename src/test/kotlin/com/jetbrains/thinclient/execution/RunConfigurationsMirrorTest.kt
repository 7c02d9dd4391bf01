package com.jetbrains.thinclient.execution

import com.intellij.execution.impl.RunManagerImpl
import com.intellij.openapi.project.impl.ProjectImpl
import com.jetbrains.codeWithMe.model.CodeWithMeRunConfigurationsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.execution.configurations.ThinClientRunConfigurationsHost
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class RunConfigurationsMirrorTest {
  @Test
  fun `TC-3 removed backend configurations leave the run manager, with a stub selected while one is changing`() {
    val project = ProjectImpl(Path.of(""))
    val lifetime = LifetimeDefinition()
    val host = ThinClientRunConfigurationsHost(project, lifetime)
    val runManager = RunManagerImpl(project)
    val model = CodeWithMeRunConfigurationsModel()
    model.configurations["a"] = "App"
    model.configurations["b"] = "Tests"
    host.bindWithModel(model, runManager)
    assertEquals(listOf("App", "Tests"), runManager.allSettings.map { it.name })

    model.configurations.remove("a")
    assertEquals(listOf("Tests"), runManager.allSettings.map { it.name })
    assertNull(runManager.selectedConfiguration)
    assertFalse(host.modelKeyToUniqueId.containsKey("a"))

    model.configurationIsChanging.set(true)
    model.configurations.remove("b")
    assertEquals("b", runManager.selectedConfiguration!!.name)

    model.configurations["c"] = "Server"
    lifetime.terminate()
    assertTrue(runManager.allSettings.any { it.name == "Server" })
  }
}
