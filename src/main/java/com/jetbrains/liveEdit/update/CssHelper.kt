/*
 * Holds the steps that push CSS edits to a page. A file's stylesheets are matched by resolving
 * each stylesheet URL through the file finder and comparing the resulting file. A property change
 * or a whole new text is then sent over that stylesheet's own connection.
 */
package com.jetbrains.liveEdit.update

import com.intellij.javascript.debugger.JSCachingFileFinder
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.css.CssDeclaration
import com.intellij.util.Processor
import com.jetbrains.debugger.wip.ChromeDebugProcess
import org.jetbrains.wip.protocol.css.SetPropertyText
import org.jetbrains.wip.protocol.css.SetStyleSheetText

object CssHelper {
  /**
   * The processor answers true so that processStylesheets goes on and every stylesheet loaded from
   * the file gets the property.
   */
  fun createSetCssPropertyProcessor(declaration: CssDeclaration, value: CharSequence?): Processor<RemoteCssStyleSheet> = Processor { sheet ->
    sheet.commandProcessor.send(SetPropertyText(sheet.id, declaration.propertyName, value))
    true
  }

  /** The files that some stylesheet of the page is loaded from. */
  fun collectEffective(sheets: List<RemoteCssStyleSheet>, files: Collection<VirtualFile>, project: Project, finder: JSCachingFileFinder): List<VirtualFile> {
    val loaded = sheets.mapNotNull { finder.findFile(it.url, project) }.toSet()
    return files.filter { it in loaded }
  }

  /** Replaces the text of each stylesheet loaded from the file. */
  fun createSetSourceExecutor(sheets: List<RemoteCssStyleSheet>, debugProcess: ChromeDebugProcess): (VirtualFile, CharSequence) -> Unit = { file, text ->
    for (sheet in sheets) {
      if (debugProcess.finder.findFile(sheet.url, debugProcess.session.project) == file) sheet.commandProcessor.send(SetStyleSheetText(sheet.id, text))
    }
  }

  fun processStylesheets(sheets: List<RemoteCssStyleSheet>, file: VirtualFile, finder: JSCachingFileFinder, processor: Processor<RemoteCssStyleSheet>) {
    for (sheet in sheets) {
      // A stylesheet of another file is skipped; a processor that returns false ends the loop at
      // once.
      if (finder.findFile(sheet.url, sheet.project) == file && !processor.process(sheet)) return
    }
  }
}
