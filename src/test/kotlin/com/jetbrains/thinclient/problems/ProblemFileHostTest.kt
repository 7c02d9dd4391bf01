package com.jetbrains.thinclient.problems

import com.jetbrains.rd.ide.model.ProblemsViewModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ProblemFileHostTest {
  @Test
  fun `TC-10 the problem file host follows the backend's problem files`() {
    val model = ProblemsViewModel()
    model.problemFiles.add("a.kt")
    val flag = ThinClientProblemFileHost.getFlag()
    val host = ThinClientProblemFileHost(model, LifetimeDefinition(), CoroutineScope(Dispatchers.Unconfined))
    model.problemFiles.add("b.kt")
    model.problemFiles.remove("a.kt")
    assertEquals(setOf("b.kt"), host.problemFiles)
    assertEquals(flag, ThinClientProblemFileHost.getFlag())
  }
}
