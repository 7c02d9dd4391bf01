/*
 * Checks that a dialog shown under a guest's ClientId is registered for that guest, and that
 * closing it works in both directions: the guest's result closes the host dialog, and the host's
 * exit code becomes the guest's result.
 */
package com.jetbrains.rdserver.ui.dialogs

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rdserver.ui.joinGuest
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.util.concurrent.CompletableFuture
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

class RemoteDialogsTest {
  companion object {
    /**
     * Both tests share this guest and so its registry. Each test ends by checking that the
     * registry is empty again, which leaves no open dialog behind for the other test.
     */
    private val guest = joinGuest("dialog-guest")
  }

  private class AskDialog : DialogWrapper(null) {
    init { init() }
    override fun createCenterPanel(): JComponent = JPanel().apply { add(JLabel("Proceed?")) }
  }

  /** Opens a dialog as the host does for a guest's action: made and shown in the guest's session. */
  private fun showToGuest(): Pair<AskDialog, CompletableFuture<*>> =
    ClientId.withClientId(guest.clientId) { AskDialog().let { it to it.show() } }

  @Test
  fun `UI-6 a dialog opened in the guest's session reaches the guest, and the guest's answer closes it`() {
    // The future returned by show tells when the dialog has closed.
    val (dialog, closed) = showToGuest()
    val registry = HostDialogsRegistry.getInstance(guest)
    val model = registry.dialogs.single()
    // Setting the guest's result to OK must close the dialog as OK, finish the future and remove
    // the dialog from the registry.
    model.result.set(DialogResult.OK)
    assertTrue(dialog.isOK)
    assertTrue(closed.isDone)
    assertTrue(registry.dialogs.isEmpty())
  }

  @Test
  fun `exit codes and results map both ways`() {
    val registry = HostDialogsRegistry.getInstance(guest)
    // Host exit codes map to guest results: 0 to OK, 1 to CANCEL and 2 to CLOSE.
    for ((code, result) in listOf(0 to DialogResult.OK, 1 to DialogResult.CANCEL, 2 to DialogResult.CLOSE)) {
      val (dialog, _) = showToGuest()
      // last() picks the dialog this pass just opened.
      val model = registry.dialogs.last()
      dialog.close(code)
      assertEquals(result, model.result.valueOrNull, "exit code $code")
    }
    // The mapping back is not one-to-one, because both CANCEL and CLOSE give exit code 1.
    for ((result, code) in listOf(DialogResult.CANCEL to 1, DialogResult.CLOSE to 1, DialogResult.OK to 0)) {
      val (dialog, _) = showToGuest()
      registry.dialogs.last().result.set(result)
      assertEquals(code, dialog.exitCode, "result $result")
    }
    assertTrue(registry.dialogs.isEmpty())
  }
}
