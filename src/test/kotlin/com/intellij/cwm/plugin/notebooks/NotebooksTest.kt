/*
 * Checks the notebook file editor sent to a guest and the switch into edit mode. A stub editor, a
 * text editor whose component holds one above-cell delimiter panel, and a provider that hides the
 * default editor are passed to the single registered model creator. The creator accepts files only
 * by the lowercase ".ipynb" extension, and the model it builds carries the editor id, the
 * provider's data and a delimiter control tied to the same editor. The guest's activateEditorMode
 * signal then turns editor mode on, and the request engine's features report speculative execution
 * switched off and then on.
 */
package com.intellij.cwm.plugin.notebooks

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorPolicy
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.testFramework.LightVirtualFile
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.ide.model.BeAboveCellDelimiter
import com.jetbrains.rd.ide.model.FileEditorPolicyModel
import com.jetbrains.rd.ide.model.NotebookFileEditorModel
import com.jetbrains.rd.ide.model.RdSwitchGlobalSpeculativeExecution
import com.jetbrains.rd.ide.model.notebooksModel
import com.jetbrains.rd.ide.model.requestEngineModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.fileEditors.BackendFileEditorModelCreator
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.NotebookEditorMode
import org.jetbrains.plugins.notebooks.ui.editor.actions.command.mode.setMode
import org.jetbrains.plugins.notebooks.ui.visualization.NotebookAboveCellDelimiterPanel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path
import javax.swing.JComponent
import javax.swing.JPanel

class NotebooksTest {
  /**
   * JUnit makes a new instance for each test method, so every test gets its own started project
   * and connected session.
   */
  private val project = Main.start(Path.of(""))
  private val session = ClientSessionsManager.connect(project, ClientId("notebook-guest"))

  /**
   * Flattens a control tree depth first, with the control itself first and then each grid item's
   * controls; anything that is not a grid yields only itself.
   */
  private fun BeControl.controls(): List<BeControl> =
    listOf(this) + ((this as? BeGrid)?.items?.flatMap { it.control.controls() } ?: emptyList())

  @Test
  fun `PL-2 a guest's notebook editor is sent with its cell delimiters, and edit mode switches speculative execution`() {
    // A minimal editor with no document and an empty component, which is all the id lookup and the
    // delimiter panel use here.
    val editor = object : UserDataHolderBase(), Editor {
      override fun getDocument(): Document? = null
      override fun getComponent(): JComponent = JPanel()
    }
    val runCell = object : AnAction("Run Cell") { override fun actionPerformed(e: AnActionEvent) {} }
    val textEditor = object : TextEditor {
      override fun getEditor() = editor
      // The delimiter panel gets one action and true as its last argument; the model below is
      // expected to show isCodeCell and a single action.
      override fun getComponent(): JComponent = JPanel().apply { add(NotebookAboveCellDelimiterPanel(editor, project, listOf(runCell), true)) }
    }
    val provider = object : FileEditorProvider {
      override fun accept(project: Project, file: VirtualFile) = true
      override fun createEditor(project: Project, file: VirtualFile): FileEditor = textEditor
      override val editorTypeId = "notebook"
      override val policy = FileEditorPolicy.HIDE_DEFAULT_EDITOR
    }
    val creator = BackendFileEditorModelCreator.EP_NAME.extensionList.single()
    assertTrue(creator.accept(session, LightVirtualFile("a.ipynb", ""), provider))
    // The extension check is case sensitive, so ".IPYNB" is refused.
    assertFalse(creator.accept(session, LightVirtualFile("a.IPYNB", ""), provider))
    assertFalse(creator.accept(session, LightVirtualFile("a.py", ""), provider))

    val model = creator.createModel(session, Lifetime.Eternal.createNested(), FileEditorWithProvider(textEditor, provider)) as NotebookFileEditorModel
    // getTextControlId(false) on the same editor must equal the model's editorId, and the
    // delimiter is expected to carry that id too.
    assertEquals(editor.getTextControlId(false), model.editorId)
    assertEquals("notebook", model.providerModel.editorTypeId)
    assertEquals(FileEditorPolicyModel.HIDE_DEFAULT_EDITOR, model.providerModel.policy)
    val delimiter = model.component.controls().filterIsInstance<BeAboveCellDelimiter>().single()
    assertEquals(model.editorId, delimiter.editorId)
    assertTrue(delimiter.isCodeCell)
    assertEquals(1, delimiter.actions.size)

    val protocol = session.appSession.protocolModel
    val switches = mutableListOf<Any?>()
    // Advised before any mode change, so every batch of features is collected, and each batch is
    // added whole.
    protocol.requestEngineModel.features.advise(Lifetime.Eternal) { switches.addAll(it) }
    // Command mode is set first, so editor mode reads false before the guest's signal arrives.
    setMode(NotebookEditorMode.COMMAND)
    assertFalse(protocol.notebooksModel.editorMode.value)
    protocol.notebooksModel.activateEditorMode.fire(Unit)
    assertTrue(protocol.notebooksModel.editorMode.value)
    // each session's message bus makes its own copy of the application listener, so a switch may come more than once
    assertEquals(listOf(RdSwitchGlobalSpeculativeExecution(false), RdSwitchGlobalSpeculativeExecution(true)), switches.distinct())
  }
}
