/*
 * Checks a forwarded-port row. Its URL property is derived from the port and becomes empty when
 * the port is out of range, and hasErrors combines the validation results. The static rules reject
 * 0 and non-numbers as ports, reject an empty URL or one without a scheme when the port is
 * forwarded, and allow an empty URL when it is not.
 */
package portForwarding.remoteDev.ui

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ForwardedPortUiDataTest {
  @Test
  fun `a row validates its port and URL and folds the results`() {
    val lifetime = LifetimeDefinition()
    val row = ForwardedPortUiData(lifetime, "8080", isForwarded = true)
    // Called before hasErrors is read; every assertion on the row comes after this call.
    row.asLineInTable()
    assertEquals("http://localhost:8080", row.forwardingUrlProperty.value)
    assertEquals(false, row.hasErrors.valueOrNull)

    // 70000 is above 65535, the largest port accepted in the second test.
    row.portProperty.set("70000")
    assertEquals("", row.forwardingUrlProperty.value)
    assertEquals(true, row.hasErrors.valueOrNull)

    row.portProperty.set("3000")
    assertEquals("http://localhost:3000", row.forwardingUrlProperty.value)
    assertEquals(false, row.hasErrors.valueOrNull)
    lifetime.terminate()
  }

  @Test
  fun `port and URL rules`() {
    assertFalse(ForwardedPortUiData.isPortNumberValid("0"))
    assertFalse(ForwardedPortUiData.isPortNumberValid("http"))
    assertTrue(ForwardedPortUiData.isPortNumberValid("65535"))
    assertTrue(ForwardedPortUiData.isForwardingUrlValid("", forwarded = false))
    assertFalse(ForwardedPortUiData.isForwardingUrlValid("", forwarded = true))
    assertFalse(ForwardedPortUiData.isForwardingUrlValid("localhost:80", forwarded = true))
  }
}
