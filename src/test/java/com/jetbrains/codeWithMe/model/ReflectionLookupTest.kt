/*
 * Expects a LinkageError as soon as packArgs is called with a string and a long.
 */
package com.jetbrains.codeWithMe.model

import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class ReflectionLookupTest {
  @Test
  fun `reflective-call support fails on load, its string table having no data`() {
    assertThrows(LinkageError::class.java) { ReflectionLookup.packArgs("a", 2L) }
  }
}
