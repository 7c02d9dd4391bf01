package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.JSch
import com.jcraft.jsch.KeyPair
import com.jcraft.jsch.agentproxy.AgentProxy
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class IsolatedAgentTest {
  @Test
  fun `the isolated agent lists the key it was given and signs with it`(@TempDir dir: Path) {
    val key = KeyPair.genKeyPair(JSch(), KeyPair.RSA, 2048)
    key.writePrivateKey(dir.resolve("id_rsa").toString())
    val connector = IsolatedSshAgentConnector.createConnector(IsolatedSshAgentConnector.createIdeaAskPassSupport()) { dir.toFile() }
    connector.addSshKey(dir.resolve("id_rsa").toFile())
    val agent = AgentProxy(connector)
    val identity = agent.identities.single()
    assertArrayEquals(key.publicKeyBlob, identity.blob)
    assertArrayEquals(key.getSignature("data".toByteArray()), agent.sign(identity.blob, "data".toByteArray()))
  }
}
