/*
 * Tests the client's SSH agent parts. An isolated agent connector is given a generated RSA key
 * file, and a JSch agent proxy over it must list exactly that key and sign as the key itself does.
 * The access request dialog is answered by a scripted person who picks the first radio button, and
 * it must store session-long access in its state.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.ui.DialogWrapper
import com.jcraft.jsch.JSch
import com.jcraft.jsch.KeyPair
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.GlobalScope
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Component
import java.awt.Container
import java.nio.file.Path
import javax.swing.JRadioButton

class IsolatedAgentTest {
  @Test
  fun `the isolated agent lists the key it was given and signs with it`(@TempDir dir: Path) {
    val key = KeyPair.genKeyPair(JSch(), KeyPair.RSA, 2048)
    key.writePrivateKey(dir.resolve("id_rsa").toString())
    val connector = IsolatedSshAgentConnector.createConnector(IsolatedSshAgentConnector.createIdeaAskPassSupport()) { dir.toFile() }
    connector.addSshKey(dir.resolve("id_rsa").toFile())
    val agent = AgentProxy(connector)
    val identity = agent.identities.single()
    // RSA signatures of this kind are deterministic, so the agent's signature can be compared byte
    // for byte with one made by the key directly.
    assertArrayEquals(key.publicKeyBlob, identity.blob)
    assertArrayEquals(key.getSignature("data".toByteArray()), agent.sign(identity.blob, "data".toByteArray()))
  }

  @Test
  fun `the consent dialog answers with the person's choice of how long access lasts`() {
    val state = AuthDialogState()
    DialogWrapper.setPerson { dialog ->
      fun radios(c: Component): List<JRadioButton> =
        listOfNotNull(c as? JRadioButton) + ((c as? Container)?.components?.flatMap(::radios) ?: emptyList())
      radios(dialog.contentPane).first().isSelected = true
      true
    }
    try {
      val dialog = SshAuthRequestDialog(GlobalScope, state, SshRequesterProcessInfo(42, "git fetch"))
      assertEquals(0, dialog.show())
      dialog.applyChangesToState()
    }
    finally {
      // Resets the scripted person to one that returns false, so later dialogs don't reuse this
      // test's radio choice.
      DialogWrapper.setPerson { false }
    }
    assertEquals(ProvideAccessType.AllowForSession, state.accessType)
  }
}
