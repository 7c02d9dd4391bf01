/*
 * Verifies how a connection handle's lifetime and component behave, using a minimal subclass whose
 * component is either null or a given label. One parent lifetime owns two handles in turn.
 * Terminating the first handle alone ends only that handle. Terminating the parent ends the second
 * handle too.
 */
package com.jetbrains.gateway.api

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JLabel
import javax.swing.JPanel

class GatewayConnectionHandleTest {
  /**
   * The component is returned as given, so passing null exercises the provider's empty-panel
   * fallback and passing a label checks that it is handed through unchanged.
   */
  private class Handle(parent: LifetimeDefinition, private val component: JLabel?) : GatewayConnectionHandle(parent) {
    override val title = "host"
    override fun hideToTrayOnStart() = false
    @Deprecated("test") override fun createComponent() = component
  }

  @Test
  fun `GW-2 a handle ends on terminate or with its parent, and the default frame falls back to an empty panel`() {
    val parent = LifetimeDefinition()
    val handle = Handle(parent, null)
    val provider = handle.customComponentProvider(parent)
    assertEquals("host", provider.title)
    assertTrue(provider.createComponent() is JPanel)
    // Only the handle's own lifetime ends here; the parent passed to the constructor must stay
    // alive.
    handle.terminate()
    assertFalse(handle.lifetime.isAlive)
    assertTrue(parent.isAlive)

    val label = JLabel()
    val second = Handle(parent, label)
    assertSame(label, second.customComponentProvider(parent).createComponent())
    parent.terminate()
    assertFalse(second.lifetime.isAlive)
  }
}
