package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.StructureNodeModel
import com.jetbrains.rd.ide.model.fileStructureModel
import com.jetbrains.rdserver.build.BuildHost
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.execution.configurations.BackendRunConfigurationsHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path

class ModelHostsTest {
  @Test
  fun `the model hosts bind when a guest joins, and the file structure follows the selected editor and its refreshes`() {
    val project = Main.start(Path.of(""))
    val guest = ClientSessionsManager.connect(project, ClientId("structure"))
    waitUntil { guest.getService(BuildHost::class.java)!!.isBound && guest.getService(BackendRunConfigurationsHost::class.java)!!.isBound }
    assertTrue(guest.getService(BuildHost::class.java)!!.isBound)
    assertTrue(guest.getService(BackendRunConfigurationsHost::class.java)!!.isBound)

    val host = BackendFileStructureHost.getInstance(guest)
    val structure = guest.protocolModel.fileStructureModel.structure
    val file = object : VirtualFile() {
      override fun getName() = "page.ejs"
      override fun getPath() = "/page.ejs"
    }
    val elements = mutableListOf("header")
    host.selectedEditor.value = SelectedEditor(file) { elements.toList() }
    waitUntil { structure.value != null }
    assertEquals(StructureNodeModel("page.ejs", listOf(StructureNodeModel("header"))), structure.value)
    elements += "footer"
    host.refresh()
    waitUntil { structure.value?.children?.size == 2 }
    assertEquals(2, structure.value!!.children.size)
    host.selectedEditor.value = null
    waitUntil { structure.value == null }
    assertEquals(null, structure.value)
  }
}
