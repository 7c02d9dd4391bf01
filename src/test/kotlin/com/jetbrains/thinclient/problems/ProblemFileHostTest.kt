/*
 * Checks that the project's problem file host mirrors the backend's problem file set: after two
 * adds and one remove only "b.kt" is left. The host's flag is expected to read the same before and
 * after the session starts.
 */
package com.jetbrains.thinclient.problems

import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.jetbrains.rd.ide.model.problemsViewModel
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Path

class ProblemFileHostTest {
  @Test
  fun `TC-10 the problem file host follows the backend's problem files`() {
    val project = Main.start(Path.of(""))
    val flag = ThinClientProblemFileHost.getFlag()
    val session = SessionCommand.start(project)
    val model = session.protocol.problemsViewModel
    model.problemFiles.add("a.kt")
    model.problemFiles.add("b.kt")
    model.problemFiles.remove("a.kt")
    assertEquals(setOf("b.kt"), session.clientProject.getServiceIfCreated(ThinClientProblemFileHost::class.java)!!.problemFiles)
    assertEquals(flag, ThinClientProblemFileHost.getFlag())
    session.lifetime.terminate()
  }
}
