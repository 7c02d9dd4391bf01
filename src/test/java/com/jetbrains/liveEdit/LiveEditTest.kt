/*
 * Runs live edit end to end against a BrowserPage. Each test builds a page with its own options,
 * saves file texts, and then checks what arrives. The checks cover browser command prefixes, shown
 * notifications, the session's rerun count or stored options. use runs the body and stops the
 * session even when an assertion throws. Timing checks pair a sleep shorter than the configured
 * delay with awaitReceived, which polls up to its timeout.
 */
package com.jetbrains.liveEdit

import com.intellij.idea.Main
import com.intellij.idea.PluginDescriptor
import com.intellij.idea.SettingsCommand
import com.intellij.internal.statistic.service.fus.collectors.ApplicationUsagesCollector
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.fileTypes.StdFileTypes
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.ConfigurableBase
import com.intellij.psi.PsiManager
import com.intellij.psi.css.CssDeclaration
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.ui.ColorPickerListenerFactory
import com.jetbrains.liveEdit.jsp.JspSynchronizer
import org.jetbrains.v8.liveEditProtocol.ScriptLiveChangeResult.ChangeStatus
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Color
import java.awt.Component
import java.awt.Container
import javax.swing.JCheckBox
import javax.swing.JSpinner
import javax.swing.event.HyperlinkEvent

class LiveEditTest {
  private fun <T> BrowserPage.use(body: BrowserPage.() -> T): T = try { body() } finally { stop() }

  @Test
  fun `a saved stylesheet reaches the page after the auto delay, not before`() = BrowserPage { chromeAutoDelay = 400 }.use {
    change("style.css", "body { color: blue; }")
    // 150 ms is well inside the 400 ms delay, so nothing may have been sent yet. awaitReceived
    // then allows up to 5 s.
    Thread.sleep(150)
    assertFalse(received().any { it.startsWith("CSS.setStyleSheetText") })
    assertTrue(awaitReceived("CSS.setStyleSheetText style-0 body { color: blue; }"))
  }

  @Test
  fun `flushing runs the pending changes at once, whatever the delay`() = BrowserPage { chromeAutoDelay = 60000 }.use {
    change("style.css", "body { color: green; }")
    // With a 60 s delay only runImmediately can send within the 2 s wait. It returns the PSI files
    // it pushed, here just style.css.
    val changed = LiveEditManager.getInstance().runImmediately()
    assertEquals(setOf(PsiManager.getInstance(project).findFile(file("style.css"))), changed)
    assertTrue(awaitReceived("CSS.setStyleSheetText style-0 body { color: green; }", 2000))
  }

  @Test
  fun `a stylesheet or script with a block left open is not sent, and the person is told so`() = BrowserPage { chromeAutoDelay = 100; isChromeUpdateJSOnChanges = true }.use {
    change("style.css", "body { color: green;")
    change("app.js", "function greet( { return 7;")
    // 800 ms is far past the 100 ms delay, so any send would have happened by now. Both files have
    // a block left open.
    Thread.sleep(800)
    assertFalse(received().any { it.startsWith("CSS.setStyleSheetText") || it.startsWith("Debugger.setScriptSource") }, received().toString())
    assertTrue(Notification.getShown().map { it.content }.containsAll(listOf("index.html: Cannot update style.css: contains syntax errors", "index.html: Cannot update app.js: contains syntax errors")))
  }

  @Test
  fun `the update action sends the changes kept under the manual policy`() = BrowserPage { isChromeUpdateOnChanges = false }.use {
    change("style.css", "p { margin: 0; }")
    change("app.js", "console.log(2);")
    Thread.sleep(300)
    assertFalse(received().any { it.startsWith("CSS.setStyleSheetText") || it.startsWith("Debugger.setScriptSource") })
    assertTrue(Main.performAction(project, "LiveEdit.UpdateRunningApplication"))
    assertTrue(awaitReceived("Debugger.setScriptSource url=http://localhost/app.js source=console.log(2);"))
    assertTrue(awaitReceived("CSS.setStyleSheetText style-0 p { margin: 0; }"))
  }

  @Test
  fun `a failed hot swap restarts the application only when the options say so`() {
    BrowserPage { isChromeUpdateJSOnChanges = true; isRestartIfHotSwapFailed = false }.use {
      // The vm answers the script change as blocked by an active function. With restarting off,
      // the session is not rerun and a warning asks for a restart.
      vm.scriptChangeStatus = ChangeStatus.BLOCKED_BY_ACTIVE_FUNCTION
      change("app.js", "console.log(3);")
      assertTrue(awaitReceived("Debugger.setScriptSource"))
      Thread.sleep(300)
      assertEquals(0, session.rerunCount)
      assertTrue(Notification.getShown().any { it.type == NotificationType.WARNING && it.content.contains("restart the application") })
    }
    BrowserPage { isChromeUpdateJSOnChanges = true; isRestartIfHotSwapFailed = true }.use {
      vm.scriptChangeStatus = ChangeStatus.BLOCKED_BY_ACTIVE_FUNCTION
      change("app.js", "console.log(4);")
      assertTrue(awaitReceived("Debugger.setScriptSource"))
      Thread.sleep(300)
      assertEquals(1, session.rerunCount)
      // The last notification with a listener is the warning. Activating its link turns restart on
      // failure off.
      val warning = Notification.getShown().last { it.listener != null }
      warning.listener.hyperlinkUpdate(warning, HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null))
      assertFalse(LiveEditOptions.getInstance().isRestartIfHotSwapFailed)
    }
  }

  @Test
  fun `the settings page stores the delay and the options read back, legacy attributes included`() = BrowserPage().use {
    val page = SettingsCommand.find(project, "settings.javascript.liveedit") as ConfigurableBase<*, *>
    val spinners = components(page.createComponent()).filterIsInstance<JSpinner>()
    page.reset()
    // The second spinner is the browser delay, as the assertion after apply shows.
    spinners[1].value = 1200
    assertTrue(page.isModified)
    page.apply()
    assertEquals(1200, LiveEditOptions.getInstance().chromeAutoDelay)
    assertFalse(page.isModified)

    val readBack = LiveEditOptions()
    readBack.loadState(LiveEditOptions.getInstance().state)
    assertEquals(1200, readBack.chromeAutoDelay)
    assertTrue(readBack.isChromeUpdateOnChanges)
    // setAutoDelay(900) sets the node delay and also the browser delay, which was 1200. Passing
    // DEFAULT_AUTO_DELAY afterwards leaves the browser delay at 900.
    readBack.setAutoDelay(900)
    assertEquals(900, readBack.nodeAutoDelay)
    readBack.setAutoDelay(LiveEditOptions.DEFAULT_AUTO_DELAY)
    assertEquals(900, readBack.chromeAutoDelay)
  }

  @Test
  fun `usage statistics report only options that differ from the defaults`() = BrowserPage().use {
    val collector = PluginDescriptor.extensions("com.intellij.applicationUsagesCollector").single().instance as ApplicationUsagesCollector
    // With all options at their defaults nothing is reported. Changing one option yields exactly
    // its event id.
    assertTrue(collector.metrics.isEmpty())
    LiveEditOptions.getInstance().isUseJBChromeExtension = true
    assertEquals(listOf("use.chrome.extension"), collector.metrics.map { it.eventId })
  }

  @Test
  fun `the colour picker shows picked colours live and takes them back on cancel`() = BrowserPage().use {
    val factory = ExtensionPointName.create<ColorPickerListenerFactory>("com.intellij.colorPickerListenerFactory").extensionList.single()
    val css = PsiManager.getInstance(project).findFile(file("style.css"))!!
    // style.css holds one declaration, color: red. Its last child is the value the picker is built
    // on.
    val listener = factory.createListener(PsiTreeUtil.findChildrenOfType(css, CssDeclaration::class.java).single().lastChild)!!
    listener.colorChanged(Color.BLUE)
    assertTrue(awaitReceived("CSS.setPropertyText style-0 color #0000ff"))
    // A null close counts as cancel, so the original red is sent back.
    listener.closed(null)
    assertTrue(awaitReceived("CSS.setPropertyText style-0 color red"))
  }

  @Test
  fun `reloading a page saves and reloads it`() = BrowserPage().use {
    PageReloader.reloadBelongsTo(file("index.html"), project, true)
    assertTrue(awaitReceived("Page.reload"))
  }

  @Test
  fun `jsp files go to the jsp synchronizer, which leaves pages alone without artifacts`() = BrowserPage().use {
    // JSPX files get the JSP synchronizer. The first flush returns the scheduled task, and a
    // second finds none pending. No Page.reload follows, since the project has no artifacts.
    val synchronizer = PsiSynchronizer.get(StdFileTypes.JSPX, project)
    assertTrue(synchronizer is JspSynchronizer)
    assertTrue((synchronizer as JspSynchronizer).scheduleFile(PsiManager.getInstance(project).findFile(file("index.html"))!!))
    assertNotNull(synchronizer.flushSyncTask()!!.get())
    assertNull(synchronizer.flushSyncTask())
    Thread.sleep(200)
    assertFalse(received().any { it.startsWith("Page.reload") })
  }

  /**
   * Depth first, parent before children, so spinners come in layout order.
   */
  private fun components(component: Component): List<Component> =
    listOf(component) + ((component as? Container)?.components?.flatMap { components(it) } ?: emptyList())
}
