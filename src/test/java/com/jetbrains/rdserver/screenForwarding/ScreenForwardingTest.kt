/*
 * Checks that preparing a screen-forwarding environment registers its port with the global
 * port-forwarding manager and adds one row to its ports table. Calling the stop function it
 * returns must remove both.
 */
package com.jetbrains.rdserver.screenForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.GlobalPortForwardingManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.ide.model.uiautomation.BeGrid
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ScreenForwardingTest {
  @Test
  fun `stopping the screen environment ends its port forwarding and its row in the ports table`() {
    // The request is created under this lifetime, which is never terminated here, so the removal
    // below can come only from stop.
    val parent = LifetimeDefinition()
    val port = ForwardedPort(5901, "vnc")
    val stop = ScreenForwardingTargetEnvironmentRequestBase(parent).prepareEnvironment(port)
    assertTrue(port in GlobalPortForwardingManager.instance.ports)
    val table = GlobalPortForwardingManager.instance.table // the ports table shows the port, its row built from the port's UI data
    assertEquals(listOf("5901"), table.items.map { it.port })
    // lines maps each table row to the BeGrid built for it.
    assertTrue(table.lines[table.items.single()] is BeGrid)
    stop()
    assertFalse(port in GlobalPortForwardingManager.instance.ports)
    assertTrue(table.items.isEmpty())
  }
}
