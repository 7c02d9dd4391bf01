/*
 * Checks the guest access notification. A join request run through the UI command fails when the
 * notification cannot be initialised, and the failure is reported on stderr. The balloon's
 * hyperlink handler completes the future with true for the first link and false for the second.
 */
package com.intellij.codeWithMe.ui

import com.intellij.idea.GuestUiCommand
import com.intellij.idea.Main
import com.intellij.notification.Notification
import com.intellij.openapi.util.text.HtmlBuilder
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Path
import java.util.concurrent.CompletableFuture
import javax.swing.event.HyperlinkEvent

class AccessNotificationTest {
  @Test
  fun `PL-1 a guest asking to join reaches the access notification, which fails on load`() {
    // stderr is swapped for a capturing stream and restored in finally, even if run throws.
    val err = System.err
    val captured = ByteArrayOutputStream()
    System.setErr(PrintStream(captured, true))
    try {
      // Run on the "target" directory; the command reports failure by returning false.
      assertFalse(GuestUiCommand.run(Main.start(Path.of("target")), "join"))
    }
    finally {
      System.setErr(err)
    }
    assertTrue(captured.toString().contains("guest join failed: java.lang.ExceptionInInitializerError"))
  }

  @Test
  fun `the balloon's first link accepts and the other declines`() {
    val notification = Notification("g", "t", HtmlBuilder().append("Join?").appendLink("x", "Accept").appendLink("y", "Decline").toString())
    for ((link, answer) in listOf("x" to true, "y" to false)) {
      val accepted = CompletableFuture<Boolean>()
      // Each pass uses a fresh future, and the event's description is the link target, "x" or "y".
      AccessNotificationShowBalloonClosure(null, accepted).hyperlinkUpdate(notification, HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null, link))
      assertEquals(answer, accepted.get())
    }
  }
}
