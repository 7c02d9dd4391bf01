/*
 * Checks two backend project-view paths. The first builds a data context from what a guest sends,
 * which is its session and a project-view selection of stub PSI nodes. It checks that file data is
 * taken from the selection and that copy, cut, paste and delete providers appear only once the
 * guest may edit files. It then copies a file and a folder into another folder and deletes a
 * folder on disk. The second starts a guest session on a real temporary folder and checks that the
 * guest's "Project" pane mirrors the host's tree model. That holds first as a snapshot, including
 * a node inserted before the guest joined, and then through insertions, renames, removals and
 * structure changes.
 */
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
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import com.intellij.ide.projectView.ProjectView
import com.jetbrains.rdserver.waitUntil
import com.intellij.idea.SessionCommand
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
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
  /**
   * Used by the first test. The second test starts its own project on a temporary folder.
   */
  private val project = Main.start(Path.of(""))

  /**
   * A VirtualFile stub that gives only a name and a path. The assertions compare files by path.
   */
  private fun file(path: Path) = object : VirtualFile() {
    override fun getName() = path.fileName.toString()
    override fun getPath() = path.toString()
  }

  /**
   * A PsiDirectory stub whose virtual file points at the given path. Each call builds a new stub,
   * so identity checks such as assertSame need the same instance.
   */
  private fun dir(path: Path) = object : UserDataHolderBase(), PsiDirectory {
    override fun getNode(): ASTNode? = null
    override fun getProject(): Project = this@ProjectViewDataTest.project
    override fun getContainingFile(): PsiFile? = null
    override fun getVirtualFile() = file(path)
  }

  /**
   * A PsiFile stub that is its own containing file and reports the given directory as its parent.
   */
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

  /**
   * Wraps any value as a leaf project-view node, the form a selection is sent in.
   */
  private fun node(value: Any) = object : ProjectViewNode<Any>(project, value) {
    override fun getChildren(): Collection<AbstractTreeNode<*>> = emptyList()
  }

  @Test
  fun `copy, cut, paste and delete on a guest's selection need file write access, other data does not, and a folder is copied and deleted with what it holds`() {
    val root = Files.createTempDirectory("pv")
    val src = dir(root)
    val page = psiFile(Files.writeString(root.resolve("page.ejs"), "<%= x %>"), src)
    val guest = ClientSessionsManager.connect(project, ClientId("viewer"))
    // Stands for the data a guest sends: its session and a one-node selection of page.ejs. Every
    // other key returns null.
    val sent = DataProvider { id ->
      when {
        BackendDataKeys.PROJECT_SESSION.`is`(id) -> guest
        BackendDataKeys.PROJECT_VIEW_SELECTION.`is`(id) -> BackendProjectViewSelection(listOf(node(page)))
        else -> null
      }
    }
    val context = BackendActionDataProvider.createDataContext(sent)
    // The virtual file is taken from the selected node's PSI file.
    assertEquals(page.virtualFile.path, CommonDataKeys.VIRTUAL_FILE.getData(context)?.path)
    // For a selected file, the paste target is its containing directory, and it is the same stub
    // instance.
    assertSame(src, LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(context))
    // Under the ReadOnly grant a guest gets on join, none of the four providers is offered.
    for (key in listOf(PlatformDataKeys.COPY_PROVIDER, PlatformDataKeys.CUT_PROVIDER, PlatformDataKeys.PASTE_PROVIDER, PlatformDataKeys.DELETE_ELEMENT_PROVIDER)) {
      assertNull(key.getData(context), key.name)
    }

    // EditFiles is enough. The same context now returns the providers without being rebuilt.
    ClientPermissionManager.getInstance(guest).permissions = PermissionModel.of(PermissionsMode.EditFiles)
    val copy = PlatformDataKeys.COPY_PROVIDER.getData(context)!!
    copy.performCopy(context)
    // The target is created after the copy, so the clipboard holds only page.ejs.
    val target = Files.createDirectory(root.resolve("copy"))
    // Builds a context whose selection is the given folder. When that context is used for paste,
    // the files land inside that folder.
    fun selecting(folder: Path) = BackendActionDataProvider.createDataContext { id ->
      when {
        BackendDataKeys.PROJECT_SESSION.`is`(id) -> guest
        BackendDataKeys.PROJECT_VIEW_SELECTION.`is`(id) -> BackendProjectViewSelection(listOf(node(dir(folder))))
        else -> null
      }
    }
    val pasteContext = selecting(target)
    PlatformDataKeys.PASTE_PROVIDER.getData(pasteContext)!!.performPaste(pasteContext)
    assertEquals("<%= x %>", Files.readString(target.resolve("page.ejs")))

    val lib = Files.createDirectory(root.resolve("lib"))
    Files.writeString(lib.resolve("util.js"), "x")
    val libContext = selecting(lib)
    PlatformDataKeys.COPY_PROVIDER.getData(libContext)!!.performCopy(libContext)
    // pasteContext is reused, so lib is pasted into copy with what it holds, as the nested util.js
    // shows.
    PlatformDataKeys.PASTE_PROVIDER.getData(pasteContext)!!.performPaste(pasteContext)
    assertEquals("x", Files.readString(target.resolve("lib/util.js")))
    // Deleting a selected folder removes it and its file from disk.
    PlatformDataKeys.DELETE_ELEMENT_PROVIDER.getData(libContext)!!.deleteElement(libContext)
    assertFalse(Files.exists(lib))
  }

  @Test
  fun `a joined guest's project view starts from the host's tree of the project folder and follows its changes, in order, as its pane`() {
    val folder = Files.createTempDirectory("pv")
    Files.createDirectories(folder.resolve("src/lib"))
    Files.writeString(folder.resolve("src/main.js"), "")
    Files.writeString(folder.resolve("a.txt"), "")
    val project = Main.start(folder)
    val model = ProjectView.getInstance(project).treeModel
    val root = model.root as DefaultMutableTreeNode
    // src and a.txt are at indexes 0 and 1, so index 2 puts early.txt last. Because it is inserted
    // before the guest joins, it must appear in the first snapshot.
    model.insertNodeInto(DefaultMutableTreeNode("early.txt"), root, 2) // before the guest joins
    val session = SessionCommand.start(project)
    // Renders an item and its children recursively as name[child,child]. Empty brackets mark a
    // leaf, so a childless lib gives "lib[]".
    fun text(item: ProjectViewPaneModel.Item): String = item.name + item.children.joinToString(",", "[", "]", transform = ::text)
    val pane = { text(session.protocol.projectViewModel.panes["Project"]!!.root) }
    // The first snapshot is checked right after joining, with no wait.
    assertEquals("${project.name}[src[lib[],main.js[]],a.txt[],early.txt[]]", pane())

    val views = DefaultMutableTreeNode("views").apply { add(DefaultMutableTreeNode("a.ejs")) }
    // Index 1 places views between src and a.txt. It is renamed before the pane is polled, so the
    // wait looks only for the new name.
    model.insertNodeInto(views, root, 1)
    views.userObject = "templates"
    model.nodeChanged(views)
    waitUntil { pane().contains("templates") } // the binding updates in its own coroutine
    assertEquals("${project.name}[src[lib[],main.js[]],templates[a.ejs[]],a.txt[],early.txt[]]", pane())
    // b.ejs is added and its parent removed straight after. The final pane must show neither,
    // which holds only if the changes are applied in order.
    model.insertNodeInto(DefaultMutableTreeNode("b.ejs"), views, 1)
    model.removeNodeFromParent(views)
    waitUntil { !pane().contains("templates") }
    assertEquals("${project.name}[src[lib[],main.js[]],a.txt[],early.txt[]]", pane())
    val src = root.getChildAt(0) as DefaultMutableTreeNode
    // Adding a child directly to a DefaultMutableTreeNode fires no model event.
    // nodeStructureChanged announces it.
    src.add(DefaultMutableTreeNode("util.js"))
    model.nodeStructureChanged(src)
    waitUntil { pane().contains("util.js") }
    assertEquals("${project.name}[src[lib[],main.js[],util.js[]],a.txt[],early.txt[]]", pane())
    // Terminating the session's lifetime ends the guest session the test started.
    session.lifetime.terminate()
  }
}
