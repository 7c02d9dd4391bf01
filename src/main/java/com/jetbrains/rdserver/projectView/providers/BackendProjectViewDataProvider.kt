/*
 * Supplies backend data for Project View actions by reading the client session and the current
 * Project View selection from an incoming DataProvider and wrapping both in a Provider; create
 * returns null if either is missing. Provider.getData recomputes the selected nodes and their PSI
 * file-system items on each call, then answers each data key from those two lists. Copy, cut,
 * paste and delete providers are handed out only when the session's ClientPermissionManager
 * reports file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CustomizedDataContext
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView

/**
 * Creates context data provider for Project View actions.
 */
class BackendProjectViewDataProvider : BackendActionDataProvider {

  override fun create(dataProvider: DataProvider): DataProvider? {
    val session = BackendDataKeys.PROJECT_SESSION.getData(dataProvider) ?: return null
    val selection = BackendDataKeys.PROJECT_VIEW_SELECTION.getData(dataProvider) ?: return null
    return Provider(session, selection)
  }

  private class Provider(private val session: ClientProjectSession,
                         private val selection: BackendProjectViewSelection) : DataProvider {
    override fun getData(dataId: String): Any? {
      // The selection is re-read on every call, so answers follow the current selection; entries
      // that are not ProjectViewNode instances are dropped.
      val selectedNodes = mutableListOf<ProjectViewNode<*>>()
      for (node in selection.getNodes(session)) {
        if (node is ProjectViewNode<*>) {
          selectedNodes += node
        }
      }
      if (selectedNodes.isEmpty()) return null
      val selectedPsiItems = selectedNodes
        .mapNotNull { node -> findPsiFileSystemItem(node) }
        .toTypedArray<PsiFileSystemItem>()
      // If no selected node resolves to a file-system item, every key answers null, even node-only
      // keys such as NAVIGATABLE_ARRAY.
      if (selectedPsiItems.isEmpty()) return null

      // The delegator is built for every key that gets this far, although only the clipboard keys
      // use it.
      val copyPasteDelegator = BackendCopyPasteDelegator(session, selectedPsiItems.toList().toTypedArray<PsiElement>())
      return when {
        CommonDataKeys.NAVIGATABLE_ARRAY.`is`(dataId) -> selectedNodes.toTypedArray()
        PlatformDataKeys.VIRTUAL_FILE_ARRAY.`is`(dataId) -> selectedPsiItems.map { it.virtualFile }.toTypedArray()
        CommonDataKeys.VIRTUAL_FILE.`is`(dataId) -> selectedPsiItems.firstOrNull()?.virtualFile
        LangDataKeys.IDE_VIEW.`is`(dataId) -> BackendIdeView(selectedPsiItems)
        LangDataKeys.PSI_ELEMENT_ARRAY.`is`(dataId) -> selectedNodes.mapNotNull { node -> node.value as? PsiElement }.toTypedArray()
        // Takes the first node whose value is a PsiElement, skipping nodes with other values.
        LangDataKeys.PSI_ELEMENT.`is`(dataId) -> selectedNodes.firstNotNullOfOrNull { it.value as? PsiElement }
        LangDataKeys.PASTE_TARGET_PSI_ELEMENT.`is`(dataId) -> {
          // A selected directory wins; otherwise the containing directory of the first selected
          // file that has one is used, so selecting file a.txt and directory lib yields lib. These
          // returns leave getData directly.
          selectedPsiItems.filterIsInstance<PsiDirectory>().firstOrNull()?.let { return it }
          for (psiItem in selectedPsiItems) {
            (psiItem as? PsiFile)?.containingDirectory?.let { return it }
          }
          return null
        }
        // Answers null instead of a provider when the client lacks file write access.
        PlatformDataKeys.COPY_PROVIDER.`is`(dataId) -> withCheckingPermissions(session, BackendProjectViewDataProviderProviderGetDataClosure5(copyPasteDelegator))
        PlatformDataKeys.CUT_PROVIDER.`is`(dataId) -> withCheckingPermissions(session, BackendProjectViewDataProviderProviderGetDataClosure6(copyPasteDelegator))
        PlatformDataKeys.PASTE_PROVIDER.`is`(dataId) -> withCheckingPermissions(session, BackendProjectViewDataProviderProviderGetDataClosure7(copyPasteDelegator))
        PlatformDataKeys.DELETE_ELEMENT_PROVIDER.`is`(dataId) -> withCheckingPermissions(session, BackendProjectViewDataProviderProviderGetDataClosure8)
        // Yields a module only when all items with a module resolve to exactly one; items in two
        // different modules, or in none, give null.
        PlatformCoreDataKeys.MODULE.`is`(dataId) -> selectedPsiItems.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }.distinct().singleOrNull()
        // Anything other than exactly one selected node answers EXPLICIT_NULL, an explicit null
        // value rather than a plain null.
        LangDataKeys.MODULE_CONTEXT.`is`(dataId) ->
          selectedNodes.singleOrNull()?.let { node -> moduleContext(session.project, node.value) }
          ?: CustomizedDataContext.EXPLICIT_NULL
        LangDataKeys.MODULE_CONTEXT_ARRAY.`is`(dataId) -> moduleContexts(session.project, selectedNodes.mapNotNull { it.value }.toTypedArray()).toTypedArray()
        // Builds one ModuleGroup per project module from its module file path, independent of the
        // selection.
        ModuleGroup.ARRAY_DATA_KEY.`is`(dataId) -> ModuleGrouper.instanceFor(session.project).allModules
          .map { module -> ModuleGroup(listOf(module.moduleFilePath)) }
          .toTypedArray()
        else -> null
      }
    }

    /**
     * The getter runs only after the permission check passes, so read-only clients never receive
     * the provider it builds.
     */
    private fun withCheckingPermissions(session: ClientProjectSession, getter: () -> Any?): Any? {
      val manager = ClientPermissionManager.getInstance(session)
      if (!manager.hasFileWriteAccess()) return null
      return getter()
    }

    /**
     * Resolves a PSI file-system item directly, then through the element's containing file, then
     * through the node's virtual file, returning null when none applies.
     */
    private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
      return when (val value: Any? = node.value) {
        is PsiFileSystemItem -> value
        is PsiElement -> value.containingFile
        else -> {
          if (node is ProjectViewNode<*>) node.virtualFile?.let { file -> PsiUtilCore.findFileSystemItem(node.project, file) }
          else null
        }
      }
    }
  }
}
