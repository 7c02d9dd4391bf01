/*
 * Checks how diff fragments become markers for a guest. markBlock puts a block model on a
 * highlighter and types it by the fragment's line ranges: an empty left range (start equals end)
 * is an insertion, an empty right range a deletion, and anything else a modification. markLines
 * stores the lines of the chosen side. The second test runs the diff command on two temporary
 * files and matches the printed ranges and types for each editor.
 */
package com.jetbrains.rdserver.vcs

import com.intellij.diff.fragments.LineFragment
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.DiffMarkerType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.assertTrue
import com.intellij.idea.GuestServicesCommand
import com.intellij.idea.Main
import com.jetbrains.rdserver.printed
import java.nio.file.Files

class RemoteDiffViewerTest {
  /**
   * A highlighter with a zero-length range whose user data is kept in a map, so whatever the
   * viewer stores can be read back through blockModel and lineModel.
   */
  private class Highlighter : RangeHighlighter {
    private val data = HashMap<Key<*>, Any?>()
    override fun getStartOffset() = 0
    override fun getEndOffset() = 0
    @Suppress("UNCHECKED_CAST") override fun <T> getUserData(key: Key<T>): T? = data[key] as T?
    override fun <T> putUserData(key: Key<T>, value: T?) { data[key] = value }
  }

  /**
   * Builds a fragment from line bounds, with every offset 0, so only the line numbers differ
   * between fragments.
   */
  private fun lines(s1: Int, e1: Int, s2: Int, e2: Int) = object : LineFragment {
    override val startLine1 = s1; override val endLine1 = e1; override val startLine2 = s2; override val endLine2 = e2
    override val startOffset1 = 0; override val endOffset1 = 0; override val startOffset2 = 0; override val endOffset2 = 0
  }

  @Test
  fun `an empty left side is an insertion, an empty right side a deletion, else a modification`() {
    val viewer = RemoteDiffViewer()
    // Worked example: left (3,3) is empty, giving INSERTED; right (3,3) is empty, giving DELETED;
    // (3,5) against (3,4) has both sides non-empty, giving MODIFIED.
    val types = listOf(lines(3, 3, 3, 5), lines(3, 5, 3, 3), lines(3, 5, 3, 4)).map { fragment ->
      Highlighter().also { viewer.markBlock(it, fragment) }.blockModel!!.type
    }
    assertEquals(listOf(DiffMarkerType.INSERTED, DiffMarkerType.DELETED, DiffMarkerType.MODIFIED), types)
    // left = false takes the right side's lines, 7 to 8.
    val right = Highlighter().also { viewer.markLines(it, lines(3, 5, 7, 8), left = false) }
    assertEquals(LineModel(7, 8, DiffMarkerType.MODIFIED), right.lineModel)
  }

  @Test
  fun `BE-16 a diff shown to a guest sends each side's changed lines, by their type, to that side's editor`() {
    val dir = Files.createTempDirectory("diff")
    val a = Files.writeString(dir.resolve("a.txt"), "x\ny\nz\n")
    val b = Files.writeString(dir.resolve("b.txt"), "x\nY\nz\nw\n")
    // printed captures what the block writes to standard output; the command itself must return
    // true.
    val out = printed { assertTrue(GuestServicesCommand.run(Main.start(dir), listOf("diff", a.toString(), b.toString()))) }
    // Ranges are character offsets. In "x\ny\nz\n", [2,4) covers "y\n", which differs from "Y\n"
    // on the right. The left insertion is the empty range [6,6) at the end of its text. On the
    // right, the added "w\n" spans [6,8).
    assertTrue(Regex("left editor .*a.txt\\): \\[2,4\\) \\[DIFF_MODIFIED], \\[6,6\\) \\[DIFF_INSERTED]\n").containsMatchIn(out), out)
    assertTrue(Regex("right editor .*b.txt\\): \\[2,4\\) \\[DIFF_MODIFIED], \\[6,8\\) \\[DIFF_INSERTED]\n").containsMatchIn(out), out)
  }
}
