/*
 * Starts a project, connects a guest and checks that the guest's protocol model follows host
 * state. Run configurations appear as a name map and build events as a list. The file editors
 * model answers an open-file request with editors, markup highlighters and a structure tree. Hosts
 * bind and answer in their own coroutines, so each check of freshly bound data first polls with
 * waitUntil.
 */
package com.jetbrains.rdserver

import com.intellij.build.BuildEvent
import com.intellij.build.BuildViewManager
import com.intellij.codeWithMe.ClientId
import com.intellij.execution.impl.RunManagerImpl
import com.intellij.execution.impl.RunnerAndConfigurationSettingsImpl
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.codeWithMe.model.BuildEventModel
import com.jetbrains.codeWithMe.model.buildModel
import com.jetbrains.codeWithMe.model.runConfigurationsModel
import com.jetbrains.rd.ide.model.HighlighterModel
import com.jetbrains.rd.ide.model.NotebookFileEditorModel
import com.jetbrains.rd.ide.model.StructureNodeModel
import com.jetbrains.rd.ide.model.TextFileEditorModel
import com.jetbrains.rd.ide.model.fileEditorsModel
import com.jetbrains.rd.ide.model.fileStructureModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.vfs.BackendVirtualFileSystemHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path

class ModelHostsTest {
  @Test
  fun `a guest's models follow the run configurations and builds, and its open-file request gives editors, highlighters and structure`() {
    val project = Main.start(Path.of(""))
    val runManager = RunManagerImpl.getInstanceImpl(project)
    runManager.addConfiguration(RunnerAndConfigurationSettingsImpl("app.js"))
    val guest = ClientSessionsManager.connect(project, ClientId("structure"))
    val protocol = guest.protocolModel
    val configurations = protocol.runConfigurationsModel.configurations
    // The test waits until the host has bound the configurations, then changes them and checks
    // that the map follows.
    waitUntil { configurations.isNotEmpty() }
    val tests = RunnerAndConfigurationSettingsImpl("tests")
    runManager.addConfiguration(tests)
    runManager.removeConfiguration(runManager.allSettings.first { it.name == "app.js" })
    // Keys and values are both configuration names: app.js is gone and tests has been added.
    assertEquals(mapOf("tests" to "tests"), configurations.toMap())
    BuildViewManager.getInstance(project).onEvent("build-1", object : BuildEvent { override val message = "compiled 3 files" })
    // The build event reaches the guest with its build id and its message.
    assertEquals(listOf(BuildEventModel("build-1", "compiled 3 files")), protocol.buildModel.events.toList())

    val dir = Files.createTempDirectory("guest-files")
    // The first line "<%# note %>" is 11 characters, so its comment highlighter spans 0 to 11. The
    // div on the next line becomes the structure's only child.
    val page = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("page.ejs"), "<%# note %>\n<div></div>").toString())
    val notebook = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("a.ipynb"), "{}").toString())
    val files = BackendVirtualFileSystemHost.getInstance(guest.appSession)
    val model = protocol.fileEditorsModel
    // The asserts look editors up by a freshly made toModel(page), so they rely on each conversion
    // of the same file giving an equal key.
    model.openFile.fire(files.toModel(page))
    // Both the editor list and the structure value are filled asynchronously, so the wait covers
    // both.
    waitUntil { model.editors[files.toModel(page)] != null && protocol.fileStructureModel.structure.value != null }
    val editor = model.editors[files.toModel(page)]!!.single() as TextFileEditorModel
    assertEquals(listOf(HighlighterModel(0, 11, listOf("EJS_BLOCK_COMMENT"))), model.boundEditors[editor.editorId]!!.markup.highlighters.values.toList())
    assertEquals(StructureNodeModel("page.ejs", listOf(StructureNodeModel("div"))), protocol.fileStructureModel.structure.value)

    model.openFile.fire(files.toModel(notebook))
    waitUntil { model.editors[files.toModel(notebook)] != null }
    // A .ipynb file opens in a notebook editor rather than a text editor.
    assertTrue(model.editors[files.toModel(notebook)]!!.single() is NotebookFileEditorModel)
  }
}
