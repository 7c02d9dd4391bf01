/*
 * Works out which highlighters to remove and which to add by walking an old and a new highlighter
 * iterator in step, and drains an iterator into a list.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

/**
 * The key array is kept in the highlighter's user data rather than in a field.
 */
var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

fun <TOld : Any, TNew : Any> calculateDiff(
        old: THighlighterIterator<TOld>,
        new: THighlighterIterator<TNew>
): Pair<List<TOld>, List<TNew>> {
    val removed = mutableListOf<TOld>()
    val added = mutableListOf<TNew>()
    while (!old.atEnd() || !new.atEnd()) {
        // Old entries that start before the current new one are removed; e.g. old [0,5) against
        // new [2,4) removes [0,5), then adds [2,4) once old runs out.
        while (!old.atEnd() && (new.atEnd() || old.start < new.start)) {
            removed.add(old.current)
            old.advance()
        }
        while (!new.atEnd() && (old.atEnd() || old.end > new.end)) {
            added.add(new.current)
            new.advance()
        }
        if (old.atEnd() || new.atEnd()) {
            continue
        }
        // Both iterators point at a highlighter with the same start; any difference counts as a replacement
        if (old.start != new.start || old.end != new.end || !old.textAttributesKeys.contentEquals(new.textAttributesKeys)) {
            removed.add(old.current)
            added.add(new.current)
        }
        old.advance()
        new.advance()
    }
    assert(old.atEnd() && new.atEnd())
    return removed to added
}

fun <T : Any> THighlighterIterator<T>.toList(): List<T> =
        mutableListOf<T>().also {
            try {
                while (!atEnd()) {
                    it.add(current)
                    advance()
                }
            } finally {
                // Runs even if adding or advancing throws, so the iterator is released and can't
                // be reused.
                dispose()
            }
        }
