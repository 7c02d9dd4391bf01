/*
 * Runs as a non-blocking read action off the event dispatch thread and formats only the requested
 * ranges, on a non-physical HTML file built from the live text. The live document stays untouched
 * here. The result reaches it through ApplyFormattingTask, ReplaceMarkersTask and
 * ReplaceMarkersRunnable.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.application.options.CodeStyle
import com.intellij.formatting.CoreFormatterUtil
import com.intellij.formatting.FormatTextRanges
import com.intellij.formatting.FormatterEx
import com.intellij.formatting.FormattingMode
import com.intellij.lang.LanguageFormatting
import com.intellij.lang.html.HTMLLanguage
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFileFactory
import gnu.trove.TIntObjectHashMap

// Formats a detached copy of the document text, carrying the node markers over to the copy
internal class ReformatTask(internal val state: ElementsViewState,
                            private val ranges: List<TextRange>) : Runnable {
  override fun run() {
    val textRanges = FormatTextRanges()
    for (range in ranges) {
      textRanges.add(range, true)
    }
    // Built from the document's current characters, so formatting never edits the live PSI or
    // document.
    val nonCommittedFile = PsiFileFactory.getInstance(state.project).createFileFromText("",
                                                                                        HTMLLanguage.INSTANCE,
                                                                                        state.document.charsSequence,
                                                                                        false,
                                                                                        false)
    val codeStyleSettings = CodeStyle.getSettings(state.psiFile)
    // The non-null assertion throws if no formatting model builder exists for HTML.
    val formattingModelBuilder = LanguageFormatting.INSTANCE.forContext(nonCommittedFile)!!
    val formattingModel = CoreFormatterUtil.buildModel(formattingModelBuilder,
                                                       nonCommittedFile,
                                                       nonCommittedFile.textRange,
                                                       codeStyleSettings,
                                                       FormattingMode.REFORMAT)
    val replaceDocument = formattingModel.documentModel.document

    // Presized to the number of live markers, one copy per node.
    val replaceMarkers = TIntObjectHashMap<RangeMarker>(state.nodeIdToRangeMarker.size())

    // Markers are copied before formatting so that the formatter's whitespace edits shift them
    // along with the text they cover.
    state.nodeIdToRangeMarker.forEachEntry(CopyMarkersProcedure(replaceMarkers, replaceDocument))

    FormatterEx.getInstance().format(formattingModel, codeStyleSettings, codeStyleSettings.indentOptions, textRanges)

    // The follow-up runs only once the copied document is committed.
    PsiDocumentManager.getInstance(state.project).performForCommittedDocument(replaceDocument, ApplyFormattingTask(this, replaceDocument, replaceMarkers))
  }
}
