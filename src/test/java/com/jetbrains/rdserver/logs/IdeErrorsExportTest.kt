/*
 * Checks that fatal IDE errors added to the message pool reach a connected guest's logger model as
 * messages, each once and in order, while the unattended property is set. The property is set
 * before appStarted is published. It is cleared in finally, so later tests in the same JVM start
 * without it.
 */
package com.jetbrains.rdserver.logs

import com.jetbrains.rdserver.waitUntil
import com.intellij.codeWithMe.ClientId
import com.intellij.diagnostic.MessagePool
import com.intellij.ide.AppLifecycleListener
import com.intellij.idea.Main
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.ide.model.loggers.LogMessage
import com.jetbrains.ide.model.loggers.loggerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Path

class IdeErrorsExportTest {
  @Test
  fun `in unattended mode each IDE error reaches the client's logger model once`() {
    val project = Main.start(Path.of(""))
    System.setProperty("rdserver.unattended", "true")
    try {
      ApplicationManager.getApplication().messageBus.syncPublisher(AppLifecycleListener.TOPIC).appStarted()
      val guest = ClientSessionsManager.connect(project, ClientId("watcher")).appSession
      val messages = mutableListOf<LogMessage>()
      // Advising on the eternal lifetime collects every message sent for the rest of the test.
      guest.protocolModel.loggerModel.message.advise(Lifetime.Eternal) { messages += it }
      Thread.sleep(300)
      MessagePool.getInstance().addIdeFatalMessage(IllegalStateException("first"))
      MessagePool.getInstance().addIdeFatalMessage(IllegalStateException("second"))
      // Waiting for "second" is enough. The list assertion then requires "first" exactly once and
      // before it, because each message is reduced to the text after ": " on its first line and
      // only IllegalStateException lines are kept.
      waitUntil { messages.any { "second" in it.text } }
      // errors logged while the guest joined reach the pool too
      assertEquals(listOf("first", "second"), messages.map { it.text.lineSequence().first() }.filter { it.startsWith("java.lang.IllegalStateException") }.map { it.substringAfter(": ") })
    }
    finally {
      System.clearProperty("rdserver.unattended")
    }
  }
}
