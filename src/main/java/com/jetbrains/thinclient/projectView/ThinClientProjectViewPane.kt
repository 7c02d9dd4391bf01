/*
 * Hosts a project-view tree whose contents, title, icon, popup menu and navigation all come from a
 * binding model. The Swing tree is built lazily in createComponent over an AsyncTreeModel that
 * wraps a ThinClientTreeModel, and treeProperty publishes that tree until dispose clears it. A
 * selection request turns a node id into a ThinClientTreeVisitor, expands the tree to the matching
 * path and selects it; if an id-based select fails and a file is given, selectCB retries by file
 * through the select-in target. Refresh calls walk the async model inside the tree model's
 * runOrInvokeLater and hand the paths they find back to the tree model. Copy, cut, paste and
 * delete reach ThinClientCopyPasteProvider through the data sink.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.EditSourceOnDoubleClickHandler
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.event.MouseAdapter
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Implements ProjectViewPaneWithAsyncSelect, so selectCB reports its outcome through an
 * ActionCallback instead of blocking until the node is found.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) :
  AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
  /**
   * The pane is passed as the parent Disposable, so the async model's lifetime ends with the pane.
   */
  private val myAsyncTreeModel: AsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)

  /**
   * Scroll pane around the tree; it is created on the first createComponent call and reused after
   * that.
   */
  private var myPanel: JComponent? = null

  /**
   * Exposes the same instance as myTreeModel for code outside the pane.
   */
  val model: ThinClientTreeModel = myTreeModel

  override fun getId(): String {
    return binding.model.id
  }
  override fun getWeight(): Int {
    return binding.model.weight
  }
  override fun getTitle(): String {
    return binding.model.name
  }
  override fun getIcon(): Icon {
    // Falls back to the generic project tool-window icon when the model supplies no icon.
    return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }

  /**
   * Every supports* override in this group returns false, so the pane declares none of these
   * standard view options.
   */
  override fun supportsManualOrder(): Boolean {
    return false
  }
  override fun supportsAbbreviatePackageNames(): Boolean {
    return false
  }
  override fun supportsCompactDirectories(): Boolean {
    return false
  }
  override fun supportsFlattenModules(): Boolean {
    return false
  }
  override fun supportsHideEmptyMiddlePackages(): Boolean {
    return false
  }
  override fun supportsShowExcludedFiles(): Boolean {
    return false
  }
  override fun supportsShowLibraryContents(): Boolean {
    return false
  }
  override fun supportsShowModules(): Boolean {
    return false
  }
  override fun supportsFoldersAlwaysOnTop(): Boolean {
    return false
  }
  override fun supportsSortByType(): Boolean {
    return false
  }
  override fun supportsSortByTime(): Boolean {
    return false
  }

    /**
     * Builds and configures the tree only on the first call. Later calls keep that tree and the
     * existing scroll pane and only re-apply the current look and feel through
     * updateComponentTreeUI.
     */
    override fun createComponent(): JComponent {
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The tree's name is the pane id followed by a fixed suffix.
      myTree.name = id + decryptString(1318302060 + (-14396).toChar().code, 1318302060 + (-28280).toChar().code, 40086248109465L.toInt())
      // With the root hidden, its children appear at the top level, and root handles let them
      // still be expanded.
      myTree.isRootVisible = false
      myTree.setShowsRootHandles(true)
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      // Double-clicking a node opens its source through the stock tree mouse listener.
      object : EditSourceOnDoubleClickHandler.TreeMouseListener(myTree) {
      }.installOn(myTree)
      // Shortcut handlers and drag and drop register on myTree, so they must run after the tree is
      // assigned above.
      initTreeHandlers()
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      // The tree is published to treeProperty only after it is fully configured.
      treeProperty.set(myTree)
      myTree.addMouseListener(object : MouseAdapter() {
      })
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      // The context menu is built from the binding's popup action group.
      PopupHandler.installPopupMenu(getTree(), binding.model.getPopupActionGroup(),
        decryptString(1318302060 + (-14389).toChar().code, 1318302060 + (-23689).toChar().code, 40086248109465L.toInt()))
    }
    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      SwingUtilities.updateComponentTreeUI(myPanel)
    }
    return myPanel!!
  }

  /**
   * Clears treeProperty before base disposal, so subscribers stop seeing a tree that is being torn
   * down.
   */
  override fun dispose() {
    treeProperty.set(null)
    super.dispose()
  }

  /**
   * Registers two shortcuts that work only while the tree has focus. Escape drops pending cut
   * marks, and Enter navigates to the items behind the event.
   */
  private fun initTreeHandlers() {
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }
      override fun actionPerformed(event: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        // After the cut marks are cleared, the whole model is invalidated, so every node is loaded
        // again from the root.
        updateFromRoot()
      }
      override fun update(e: AnActionEvent) {
        // Escape is enabled only while at least one item is marked as cut.
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, getTree())

    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }
      override fun actionPerformed(event: AnActionEvent) {
            binding.navigate(event.getNavigatableIDs(), true)
      }
      override fun update(e: AnActionEvent) {
        // Enter is disabled when the event yields no navigatable ids.
        e.presentation.isEnabled = e.getNavigatableIDs().isNotEmpty()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, getTree())
  }

  /**
   * Adds this pane's data on top of the base pane's data: the clipboard and delete providers, the
   * current selection and its files.
   */
  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider
    val selectedNodes = selectedNodes
    val selectedFiles = selectedVirtualFiles
    // SELECTED_ITEM is set only when exactly one node is selected; with zero or several nodes it
    // is null.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes
    sink[CommonDataKeys.VIRTUAL_FILE] = selectedFiles.singleOrNull()
    // A single file fills VIRTUAL_FILE. The array is null rather than empty when no selected node
    // has a file.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = selectedFiles.takeIf { it.isNotEmpty() }
    // Open in right split is always offered. It navigates with an extra true flag and always
    // reports success.
    sink[OpenInRightSplitActionProvider.DATA_KEY] = object : OpenInRightSplitActionProvider() {
      override fun canOpenInRightSplit(event: AnActionEvent): Boolean {
        return true
      }
      override fun openInRightSplit(event: AnActionEvent): Boolean {
        binding.navigate(event.getNavigatableIDs(), true, true)
        return true
      }
    }
  }

  protected override fun enableDnD() {
    // Drag and drop is turned on only outside headless mode, and only when the model allows it and
    // a registry flag is set. Otherwise the tree gets no drag source or target.
    val enableDnD = if (application.isHeadlessEnvironment) {
      false
    } else if (binding.model.dndEnabled) {
      Registry.`is`(decryptString(-1784911260 - -24261, 1784911260 - 22475, 107552786122125L.toInt()))
    } else {
      false
    }
    if (enableDnD) {
      // The source and the target both wrap this pane and attach to the same tree, so a drag can
      // start and end inside it.
      myTree.setDragEnabled(true)
      val target = ThinClientDnDTarget(this)
      val source = ThinClientDnDSource(this)
      DnDManager.getInstance().also {
        it.registerSource(source, myTree)
        it.registerTarget(target, myTree)
      }
    }
  }

  /**
   * Returns the single shared target instead of creating a new one on each call.
   */
  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * Created during construction. createSelectInTarget and the file fallback in selectCB share this
   * instance.
   */
  val selectInTarget = ThinClientProjectViewSelectInTarget(this)

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    // Fire-and-forget form: the callback returned by selectCB is dropped.
    selectCB(element, file, requestFocus)
  }

  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val callback = ActionCallback()

    val node = element as? ThinClientProjectViewNode
    // An element that is not a ThinClientProjectViewNode, or a node without an id, is mapped to a
    // cancelled promise. It therefore goes through the same onError branch as a failed lookup.
    val promise = when (node) {
      null -> Promises.cancelledPromise()
      else -> when (node.id) {
        null -> Promises.cancelledPromise()
        else -> select(node.id!!, requestFocus)
      }
    }
    promise
      .onSuccess { callback.setDone() }
      .onError {
        // On error with a file, selection is retried by file through selectInTarget, and that
        // attempt settles the callback. With no file, the callback is rejected at once.
        when (file) {
          null -> callback.setRejected()
          else -> selectInTarget
            .selectIn(myProject, file, requestFocus)
            .onSuccess { callback.setDone() }
            .onError { callback.setRejected() }
        }
      }

    return callback
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    // Builds a visitor that matches the node with this id in the binding's model, logs the request
    // at debug level, and then delegates.
    val visitor = ThinClientTreeVisitor(binding.model, id)
    LOG.debug {
      decryptString(-1507436070 + -(-5061).toChar().code, -1507567140 - -(-15537).toChar().code, 2163156001063L.toInt()) + id +
      decryptString(-1507436070 + -(-5060).toChar().code, 1507567140 - (-470).toChar().code, 2163156001063L.toInt()) + requestFocus
    }
    return select(visitor, requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    // Expands the tree until the visitor finds its path. A null path leaves the selection
    // unchanged. Otherwise the path is selected and focus is requested if asked for. The returned
    // promise is the visibility promise itself, so callers receive the same path or null.
    return TreeUtil.promiseMakeVisible(getTree(), visitor)
      .onSuccess {
        when (it) {
          null -> { return@onSuccess }
          else -> {
            TreeUtil.selectPath(getTree(), it)
            if (requestFocus) {
              getTree().requestFocus()
            }
          }
        }
      }
  }

  /**
   * restoreExpandedPaths is ignored; every call performs the same full invalidation.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  fun updateFromRoot(): ActionCallback {
    // Rejected until createComponent has built the tree. Otherwise the whole model is invalidated
    // and DONE is returned at once, without waiting for the reload to finish.
    when (myTree) {
      null -> return ActionCallback.REJECTED
      else -> {
        myTreeModel.invalidate()
        return ActionCallback.DONE
      }
    }
  }

  fun updatePresentationsFromRoot() {
    // Does nothing until the tree exists.
    when (myTree) {
      null -> return
      else -> myTreeModel.runOrInvokeLater() {
        // collect every path of the tree, then refresh their presentations without changing the structure
        val treePaths = ArrayList<TreePath>()
        // Passing false to accept visits only nodes that are already loaded, so unloaded branches
        // are not fetched just to refresh them.
        myAsyncTreeModel
          .accept({ treePaths.add(it); TreeVisitor.Action.CONTINUE }, false)
          .onSuccess { myTreeModel.refresh(treePaths, false) }
      }
    }
  }

  /**
   * Refreshes the first path the visitor reports. The structure flag is passed on to the tree
   * model, as updatePresentationsFromRoot does with false. A null result means nothing matched,
   * and nothing is refreshed.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel
        .accept(visitor, allowLoading)
        .onSuccess { when (it) {
          null -> { return@onSuccess }
          else -> myTreeModel.refresh(listOf(it), structure)
        } }
    }
  }

  /**
   * Recomputed from the current tree selection on every read.
   */
  private val selectedNodes: Array<AbstractTreeNode<*>>
    get() = super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
  private val selectedVirtualFiles: Array<VirtualFile>
    get() = selectedNodes.mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()

  /**
   * Null until createComponent configures the tree, and null again after dispose.
   */
  val treeProperty = Property<JTree?>(null)

  // Strings are stored encrypted and decoded on first use.
  private companion object {
    // Indexed by the low byte of a stored string's first character. The entry found is subtracted
    // from both starting keys in decryptString.
    private val STRING_KEY_TABLE = intArrayOf(
      80, 11, 73, 174, 181, 201, 49, 139, 18, 53, 128, 2, 248, 127, 223, 249,
      8, 90, 33, 163, 255, 76, 175, 194, 224, 109, 179, 176, 29, 195, 5, 120,
      221, 52, 32, 186, 240, 121, 115, 203, 0, 122, 98, 47, 17, 161, 116, 78,
      211, 36, 125, 171, 99, 227, 35, 193, 10, 59, 88, 196, 91, 25, 83, 60,
      185, 212, 48, 213, 6, 129, 210, 63, 160, 102, 205, 136, 101, 65, 236, 253,
      97, 228, 150, 95, 154, 85, 191, 28, 72, 89, 38, 61, 119, 165, 108, 251,
      214, 216, 226, 219, 252, 43, 149, 158, 204, 74, 68, 237, 71, 22, 103, 82,
      234, 67, 94, 173, 113, 225, 140, 42, 254, 230, 133, 58, 23, 118, 184, 37,
      64, 41, 77, 107, 153, 235, 164, 167, 86, 143, 30, 144, 188, 156, 146, 177,
      250, 233, 44, 162, 13, 168, 141, 131, 24, 238, 124, 104, 46, 218, 135, 51,
      169, 70, 200, 100, 138, 172, 247, 75, 20, 244, 217, 123, 117, 69, 170, 45,
      130, 40, 231, 134, 111, 243, 96, 57, 192, 209, 152, 112, 142, 56, 126, 199,
      21, 105, 7, 190, 145, 93, 1, 220, 155, 187, 159, 55, 232, 132, 9, 206,
      182, 207, 197, 246, 114, 208, 39, 26, 62, 148, 147, 239, 202, 92, 189, 4,
      198, 16, 27, 81, 110, 229, 50, 12, 79, 54, 241, 14, 66, 242, 151, 166,
      245, 3, 87, 215, 180, 137, 19, 34, 178, 106, 31, 222, 84, 157, 183, 15
    )

    // The two arrays are slot-aligned: one holds each string's stored form and the other its
    // decoded form, filled lazily.
    private val ENCRYPTED_STRINGS: Array<String?>
    private val DECRYPTED_STRINGS: Array<String?>

    init {
      val strings = arrayOfNulls<String>(25)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 7
      var offset = -1
      var key = 8
      var secondBlob = false
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) {
            0 -> 79
            1 -> 71
            2 -> 110
            3 -> 18
            4 -> 95
            5 -> 71
            else -> 66
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < blobLength) {
          chunkLength = blob[offset].code
          continue
        }
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 4
        offset = -1
        key = 99
        secondBlob = true
      }
      ENCRYPTED_STRINGS = strings
      DECRYPTED_STRINGS = arrayOfNulls(25)
    }

    // Maps the arguments to a slot, decodes that slot once, caches the interned result and serves
    // the cache on later calls.
    private fun decryptString(index: Int, keyPart: Int, salt: Int): String {
      // The slot is index xor salt xor a constant, masked to 16 bits, and must be below 25 or the
      // array access throws.
      val slot = (index xor salt xor 0x4caa) and 0xffff
      if (DECRYPTED_STRINGS[slot] == null) {
        val chars = ENCRYPTED_STRINGS[slot]!!.toCharArray()
        val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
        val mixed = keyPart xor salt
        // Even and odd positions start from the low and high byte of keyPart xor salt, each minus
        // the table entry and wrapped into 0..255. For example, a low byte of 10 with a table
        // entry of 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // After each character is decoded, its key is rotated right by three bits within a
            // byte and mixed with that character. For example, key 9 rotates to 33 before the xor.
            // Each character therefore depends on the earlier characters at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        DECRYPTED_STRINGS[slot] = String(chars).intern()
      }
      return DECRYPTED_STRINGS[slot]!!
    }
  }
}
