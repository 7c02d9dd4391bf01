// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.application.options.CodeStyle
import com.intellij.ide.structureView.StructureViewTreeElement
import com.intellij.lang.LanguageExtension
import com.intellij.lang.LanguageParserDefinitions
import com.intellij.lang.PsiStructureViewFactory
import com.intellij.openapi.fileTypes.FileTypeRegistry
import com.intellij.openapi.fileTypes.LanguageFileType
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiErrorElement
import com.intellij.psi.PsiFileFactory
import com.intellij.psi.codeStyle.CodeStyleManager
import com.intellij.psi.impl.DebugUtil
import com.intellij.psi.util.PsiTreeUtil
import java.nio.file.Files
import java.nio.file.Path

/** `open FILE`: what the host shows of a file it opens: tokens, PSI tree, errors, highlighting, formatted text, structure view. */
object OpenFileCommand {
  private val structureViewFactories = LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory")

  @JvmStatic
  fun run(project: Project, file: Path): Boolean {
    val fileType = FileTypeRegistry.getInstance().getFileTypeByFileName(file.fileName.toString()) as? LanguageFileType
    if (fileType == null) {
      System.err.println("no file type is registered for $file")
      return false
    }
    if (!Files.isRegularFile(file)) {
      System.err.println("no such file: $file")
      return false
    }
    val language = fileType.language
    val text = Files.readString(file)
    val psiFile = PsiFileFactory.getInstance(project).createFileFromText(file.fileName.toString(), language, text)
    println("file $file: ${fileType.name} (${fileType.description}), language ${language.id}")

    println("\n== tokens")
    val lexer = LanguageParserDefinitions.INSTANCE.forLanguage(language).createLexer(project)
    lexer.start(text)
    while (lexer.tokenType != null) {
      println("  [${lexer.tokenStart},${lexer.tokenEnd}) ${lexer.tokenType} '${escape(text.substring(lexer.tokenStart, lexer.tokenEnd))}'")
      lexer.advance()
    }

    println("\n== PSI tree")
    println(DebugUtil.psiToString(psiFile).trimEnd().prependIndent("  "))
    val errors = PsiTreeUtil.findChildrenOfType(psiFile, PsiErrorElement::class.java)
    println(if (errors.isEmpty()) "  no errors" else errors.joinToString("\n") { "  error at ${it.textOffset}: ${it.errorDescription}" })

    println("\n== highlighting")
    val highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language, project, psiFile.virtualFile)
    if (highlighter != null) {
      val highlightingLexer = highlighter.highlightingLexer
      highlightingLexer.start(text)
      while (highlightingLexer.tokenType != null) {
        val keys = highlighter.getTokenHighlights(highlightingLexer.tokenType)
        if (keys.isNotEmpty()) {
          println("  [${highlightingLexer.tokenStart},${highlightingLexer.tokenEnd}) '${escape(text.substring(highlightingLexer.tokenStart, highlightingLexer.tokenEnd))}' ${keys.joinToString()}")
        }
        highlightingLexer.advance()
      }
    }

    println("\n== formatted")
    print(CodeStyleManager.getInstance(project).reformatText(psiFile, CodeStyle.getSettings(project)))

    println("\n== structure view")
    structureViewFactories.forLanguage(language)?.getStructureViewBuilder(psiFile)?.let { printStructure(it.createStructureViewModel().root, "  ") }
    return true
  }

  private fun printStructure(element: StructureViewTreeElement, indent: String) {
    println(indent + element.presentableText)
    for (child in element.children) printStructure(child, "$indent  ")
  }

  private fun escape(text: String) = text.replace("\n", "\\n")
}
