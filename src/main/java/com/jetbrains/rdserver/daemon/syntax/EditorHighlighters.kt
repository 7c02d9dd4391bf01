/*
 * Turns a file's text into lightweight token highlighters and walks lists of highlighters for
 * calculateDiff. syntaxHighlighters runs the language's highlighting lexer over the text. It keeps
 * a TokenHighlighter for each token that maps to at least one attribute key.
 * ListHighlighterIterator exposes a list as a cursor of start, end and keys, through a function
 * that picks each item's highlighter.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.intellij.openapi.fileTypes.LanguageFileType
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile

/** Walks highlighters in a list, in its order. */
class ListHighlighterIterator<T : Any>(private val items: List<T>, private val highlighter: (T) -> RangeHighlighter) : THighlighterIterator<T> {
  private var index = 0
  override val current: T get() = items[index]
  override val start: Int get() = highlighter(current).startOffset
  override val end: Int get() = highlighter(current).endOffset
  override val textAttributesKeys: Array<TextAttributesKey>? get() = highlighter(current).textAttributesKeys
  /**
   * current, start, end and keys throw once this is true, because items[index] is out of range, so
   * callers must check atEnd first.
   */
  override fun atEnd() = index >= items.size
  override fun advance() { index++ }
  override fun dispose() {}
}

/** The syntax highlighters of [text] in [file]: one per token its language's highlighter colours, in start order. */
fun syntaxHighlighters(project: Project, file: VirtualFile, text: String): List<RangeHighlighter> {
  // A file without a language file type, or a language with no syntax highlighter, yields an empty
  // list.
  val language = (file.fileType as? LanguageFileType)?.language ?: return emptyList()
  val highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, project, file) ?: return emptyList()
  val lexer = highlighter.highlightingLexer
  lexer.start(text)
  val result = mutableListOf<RangeHighlighter>()
  // Tokens come in lexer order, so the result is in start order; a null token type ends the text.
  while (lexer.tokenType != null) {
    val keys = highlighter.getTokenHighlights(lexer.tokenType)
    // Tokens whose highlights are empty get no highlighter, leaving gaps between results.
    if (keys.isNotEmpty()) result += TokenHighlighter(lexer.tokenStart, lexer.tokenEnd).also { it.textAttributesKeys = keys }
    lexer.advance()
  }
  return result
}

private class TokenHighlighter(private val start: Int, private val end: Int) : UserDataHolderBase(), RangeHighlighter {
  override fun getStartOffset() = start
  override fun getEndOffset() = end
}
