/*
 * Checks several per-guest editor services. Quick documentation fetched through a pointer returns
 * the target's hint, or ends cancelled when the pointer gives null. Show-usages keeps only usages
 * in the given scope and sends them to the guest's usages model too. Debugger value markers set
 * and cleared through a value model are tracked per debug process. The code-vision host mirrors
 * the host's disabled provider ids into the guest's model. A second test runs the guest-services
 * command on a temporary folder and checks the usages it prints.
 */
package com.jetbrains.rdserver.quickDoc

import com.jetbrains.rdserver.waitUntil
import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.psi.search.SearchScope
import com.intellij.usages.Usage
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.codeVisionSettingsModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.inlays.BackendCodeVisionHost
import com.jetbrains.rdserver.debugger.BackendValueMarkersManager
import com.jetbrains.rdserver.debugger.BackendDebuggerHost
import com.intellij.xdebugger.frame.XCompositeNode
import com.intellij.xdebugger.frame.XValueChildrenList
import com.jetbrains.rd.ide.model.UsageModel
import com.jetbrains.rd.ide.model.usagesModel
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.findUsages.BackendShowUsagesManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path
import java.nio.file.Files
import com.intellij.idea.GuestServicesCommand
import com.jetbrains.rdserver.printed

class EditorServicesTest {
  /**
   * A VirtualFile stub whose name is the part of the path after the last slash.
   */
  private fun file(path: String) = object : VirtualFile() {
    override fun getName() = path.substringAfterLast('/')
    override fun getPath() = path
  }

  @Test
  fun `a guest gets quick documentation, in-scope usages, value markers and the host's disabled code-vision providers`() {
    val project = Main.start(Path.of(""))
    val guest = ClientSessionsManager.connect(project, ClientId("reader2"))

    val target = object : DocumentationTarget { override fun computeDocumentationHint() = "<b>render(view)</b>" }
    // The task completes asynchronously, so its result is polled before it is read.
    val task = BackendQuickDocHost.getInstance(guest).fetchDocumentation(Pointer { target })
    waitUntil { task.result.value != null }
    assertEquals(QuickDocElementInfo("<b>render(view)</b>"), (task.result.value as RdTaskResult.Success).value)
    // A pointer that gives null ends the task as Cancelled rather than Success.
    val gone = BackendQuickDocHost.getInstance(guest).fetchDocumentation(Pointer<DocumentationTarget> { null })
    waitUntil { gone.result.value != null }
    assertTrue(gone.result.value is RdTaskResult.Cancelled)

    // Contains only paths under /src/.
    val src = object : SearchScope() { override fun contains(file: VirtualFile) = file.path.startsWith("/src/") }
    fun usage(path: String) = object : Usage { override val file = file(path); override val line = 1; override fun toString() = path }
    // The given order is kept. /lib/b.js is dropped, leaving a.js then c.js in both the returned
    // list and the guest's model.
    val found = BackendShowUsagesManager.getInstance(guest).showElementUsagesWithResult(
      sequenceOf(usage("/src/a.js"), usage("/lib/b.js"), usage("/src/c.js")), src)
    assertEquals(listOf("/src/a.js", "/src/c.js"), found.map { it.toString() })
    assertEquals(listOf(UsageModel("/src/a.js", 1), UsageModel("/src/c.js", 1)), guest.protocolModel.usagesModel.usages.toList())

    val process = object : XDebugProcess() {}
    val value = object : XValue() {}
    // list has a single child, value, under the name [0], so computeChildren yields one model, and
    // that model stands for value.
    val list = object : XValue() { override fun computeChildren(node: XCompositeNode) = node.addChildren(XValueChildrenList().apply { add("[0]", value) }, true) }
    val valueModel = BackendDebuggerHost.computeChildren(guest, process, Lifetime.Eternal, list).single()
    // Marking with 3 records value against 3 for this process. Unmarking with the same number
    // clears it.
    valueModel.mark.fire(3)
    waitUntil { BackendValueMarkersManager.getInstance(guest).getMarkers(process).isNotEmpty() }
    assertEquals(mapOf<XValue, Int>(value to 3), BackendValueMarkersManager.getInstance(guest).getMarkers(process))
    valueModel.unmark.fire(3)
    waitUntil { BackendValueMarkersManager.getInstance(guest).getMarkers(process).isEmpty() }
    assertEquals(emptyMap<XValue, Int>(), BackendValueMarkersManager.getInstance(guest).getMarkers(process))

    // The host instance is obtained and given a pause before the ids change. After that, each add
    // and remove shows in the guest's set with no further wait.
    BackendCodeVisionHost.getInstance(guest)
    Thread.sleep(300)
    // This is the guest's live set, read again after each change.
    val disabled = guest.protocolModel.codeVisionSettingsModel.disabledProviderIds
    BackendCodeVisionHost.Settings.instance.disabledProviderIds.add("references")
    assertTrue("references" in disabled)
    BackendCodeVisionHost.Settings.instance.disabledProviderIds.remove("references")
    assertTrue("references" !in disabled)
  }

  @Test
  fun `BE-3 the host's show-usages for a guest sends a word's usages in the project's files of the type to the guest's usages view`() {
    val dir = Files.createTempDirectory("usages")
    Files.writeString(dir.resolve("a.ejs"), "<%= user %>\n<p>users</p>\n<%- user.name %>\n")
    Files.writeString(dir.resolve("b.txt"), "user\n")
    val out = printed { assertTrue(GuestServicesCommand.run(Main.start(dir), listOf("usages", "a.ejs", "user"))) }
    assertTrue("guest's usages view: [a.ejs:1, a.ejs:3]" in out, out)
  }
}
