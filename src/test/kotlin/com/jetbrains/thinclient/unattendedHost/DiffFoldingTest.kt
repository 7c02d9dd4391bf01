package com.jetbrains.thinclient.unattendedHost

import com.intellij.diff.util.Range
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.DiffFoldingDescriptionReply
import com.jetbrains.rd.ide.model.VcsModel
import com.jetbrains.thinclient.unattendedHost.diff.ThinClientDiffFoldingDescriptions
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class DiffFoldingTest {
  @Test
  fun `TC-18 folded diff blocks are described by the backend from the ranges sent`() {
    val model = VcsModel()
    model.getFoldingDescription.set { _, request ->
      RdTask.fromResult(if (request.ranges.isEmpty()) null else DiffFoldingDescriptionReply(request.ranges.joinToString { it.joinToString("-") }, request.line))
    }
    val descriptions = ThinClientDiffFoldingDescriptions(model)
    runBlocking {
      val description = descriptions.getDescription(listOf(Range(1, 2, 3, 4)), 9)!!
      assertEquals("1-2-3-4", description.description)
      assertEquals(9, description.anchorLine)
      assertNull(descriptions.getDescription(emptyList(), 9))
    }
  }
}
