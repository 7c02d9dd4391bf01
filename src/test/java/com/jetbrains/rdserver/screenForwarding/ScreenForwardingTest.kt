package com.jetbrains.rdserver.screenForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.GlobalPortForwardingManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ScreenForwardingTest {
  @Test
  fun `stopping the screen environment ends its port forwarding`() {
    val parent = LifetimeDefinition()
    val port = ForwardedPort(5901, "vnc")
    val stop = ScreenForwardingTargetEnvironmentRequestBase(parent).prepareEnvironment(port)
    assertTrue(port in GlobalPortForwardingManager.instance.ports)
    stop()
    assertFalse(port in GlobalPortForwardingManager.instance.ports)
  }
}
