/*
 * Feeds two highlighter sequences to calculateDiff through a list-backed THighlighterIterator and
 * checks that only the differences come out. It then checks that toList reads an iterator to its
 * end and disposes it.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffTest {
  private data class H(val start: Int, val end: Int, val key: String)

  /**
   * Walks items by index. current, start, end and the single attribute key all read items[index],
   * so they are valid only while atEnd is false.
   */
  private class Iterator(private val items: List<H>) : THighlighterIterator<H> {
    private var index = 0
    var disposed = false
    override val current get() = items[index]
    override val start get() = current.start
    override val end get() = current.end
    override val textAttributesKeys get() = arrayOf(TextAttributesKey.createTextAttributesKey(current.key))
    override fun atEnd() = index >= items.size
    override fun advance() { index++ }
    override fun dispose() { disposed = true }
  }

  @Test
  fun `only removed, added and changed highlighters make the diff`() {
    val old = listOf(H(0, 3, "KEYWORD"), H(5, 8, "STRING"), H(10, 12, "NUMBER"), H(20, 25, "COMMENT"))
    val new = listOf(H(0, 3, "KEYWORD"), H(5, 8, "IDENTIFIER"), H(14, 16, "NUMBER"), H(20, 25, "COMMENT"))
    val (removed, added) = calculateDiff(Iterator(old), Iterator(new))
    // The matching KEYWORD and COMMENT entries drop out. The changed key at 5..8 is both removed
    // and added, and so is the NUMBER that moved from 10..12 to 14..16.
    assertEquals(listOf(H(5, 8, "STRING"), H(10, 12, "NUMBER")), removed)
    assertEquals(listOf(H(5, 8, "IDENTIFIER"), H(14, 16, "NUMBER")), added)
    // Identical inputs give two empty lists.
    assertEquals(Pair(emptyList<H>(), emptyList<H>()), calculateDiff(Iterator(old), Iterator(old)))
  }

  @Test
  fun `toList drains the iterator and disposes it`() {
    val iterator = Iterator(listOf(H(0, 1, "A"), H(2, 3, "B")))
    assertEquals(listOf(H(0, 1, "A"), H(2, 3, "B")), iterator.toList())
    assertEquals(true, iterator.disposed)
  }
}
