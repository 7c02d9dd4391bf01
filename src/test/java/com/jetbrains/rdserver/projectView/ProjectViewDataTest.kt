package com.jetbrains.rdserver.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.permissions.PermissionModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import com.intellij.ide.projectView.ProjectView
import com.jetbrains.rdserver.waitUntil
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rd.ide.model.projectViewModel
import javax.swing.tree.DefaultMutableTreeNode
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import com.intellij.lang.ASTNode
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.psi.FileViewProvider
import java.nio.file.Files
import java.nio.file.Path

class ProjectViewDataTest {
  private val project = Main.start(Path.of(""))

  private fun file(path: Path) = object : VirtualFile() {
    override fun getName() = path.fileName.toString()
    override fun getPath() = path.toString()
  }

  private fun dir(path: Path) = object : UserDataHolderBase(), PsiDirectory {
    override fun getNode(): ASTNode? = null
    override fun getProject(): Project = this@ProjectViewDataTest.project
    override fun getContainingFile(): PsiFile? = null
    override fun getVirtualFile() = file(path)
  }

  private fun psiFile(path: Path, parent: PsiDirectory) = object : UserDataHolderBase(), PsiFile {
    override fun getNode(): ASTNode? = null
    override fun getViewProvider(): FileViewProvider? = null
    override fun getName() = path.fileName.toString()
    override fun getFileType(): FileType? = null
    override fun getProject(): Project = this@ProjectViewDataTest.project
    override fun getContainingFile(): PsiFile = this
    override fun getVirtualFile() = file(path)
    override fun getContainingDirectory() = parent
  }

  private fun node(value: Any) = object : ProjectViewNode<Any>(project, value) {
    override fun getChildren(): Collection<AbstractTreeNode<*>> = emptyList()
  }

  @Test
  fun `copy, cut, paste and delete on a guest's selection need file write access, other data does not`() {
    val root = Files.createTempDirectory("pv")
    val src = dir(root)
    val page = psiFile(Files.writeString(root.resolve("page.ejs"), "<%= x %>"), src)
    val guest = ClientSessionsManager.connect(project, ClientId("viewer"))
    val sent = DataProvider { id ->
      when {
        BackendDataKeys.PROJECT_SESSION.`is`(id) -> guest
        BackendDataKeys.PROJECT_VIEW_SELECTION.`is`(id) -> BackendProjectViewSelection(listOf(node(page)))
        else -> null
      }
    }
    val context = BackendActionDataProvider.createDataContext(sent)
    assertEquals(page.virtualFile.path, CommonDataKeys.VIRTUAL_FILE.getData(context)?.path)
    assertSame(src, LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(context))
    for (key in listOf(PlatformDataKeys.COPY_PROVIDER, PlatformDataKeys.CUT_PROVIDER, PlatformDataKeys.PASTE_PROVIDER, PlatformDataKeys.DELETE_ELEMENT_PROVIDER)) {
      assertNull(key.getData(context), key.name)
    }

    ClientPermissionManager.getInstance(guest).permissions = PermissionModel.of(PermissionsMode.EditFiles)
    val copy = PlatformDataKeys.COPY_PROVIDER.getData(context)!!
    copy.performCopy(context)
    val target = Files.createDirectory(root.resolve("copy"))
    val pasteContext = BackendActionDataProvider.createDataContext { id ->
      when {
        BackendDataKeys.PROJECT_SESSION.`is`(id) -> guest
        BackendDataKeys.PROJECT_VIEW_SELECTION.`is`(id) -> BackendProjectViewSelection(listOf(node(dir(target))))
        else -> null
      }
    }
    PlatformDataKeys.PASTE_PROVIDER.getData(pasteContext)!!.performPaste(pasteContext)
    assertEquals("<%= x %>", Files.readString(target.resolve("page.ejs")))
  }

  @Test
  fun `a joined guest's project view follows the host's tree model change by change, in order, and reaches the guest as its pane`() {
    val guest = ClientSessionsManager.connect(project, ClientId("tree"))
    assertNotNull(project.getServiceIfCreated(BackendProjectViewSync::class.java))
    val model = ProjectView.getInstance(project).treeModel
    val root = model.root as DefaultMutableTreeNode
    val binding = BackendProjectViewPaneBinding.getInstance(guest)
    model.insertNodeInto(DefaultMutableTreeNode("page.ejs"), root, 0)
    model.insertNodeInto(DefaultMutableTreeNode("app.js"), root, 1)
    model.removeNodeFromParent(root.getChildAt(0) as DefaultMutableTreeNode)
    val pane = { guest.protocolModel.projectViewModel.panes["Project"]!!.root.children.map { it.name } }
    waitUntil { pane() == listOf("app.js") } // the binding updates in its own coroutine
    assertEquals(listOf("app.js"), binding.children[root]!!.map { it.text })
    assertEquals(listOf("app.js"), pane())
  }
}
