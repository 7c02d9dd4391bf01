package com.jetbrains.liveEdit.highlighting

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.xml.XmlTag
import java.lang.ref.WeakReference

/** Highlights in the running pages the tag under the editor caret. */
abstract class ElementHighlightExecutor {
  /**
   * Held weakly, so a tag that has been collected reads as no last highlight.
   */
  var lastHighlightedTagRef: WeakReference<XmlTag>? = null

  open val isHighlightingNeed: Boolean
    get() = ElementHighlighter.getInstance().isEnabled

  open fun doHighlight(project: Project, tag: XmlTag) {}

  open fun doHideHighlight(project: Project, ifElement: XmlTag?) {}

  /** Highlights [tag], or the tag at the caret when it is null; with no tag there, hides the last highlight. */
  fun highlight(editor: Editor, project: Project, tag: XmlTag?) {
    // With no tag given, the tag is looked up at the caret. This yields null when the document has
    // no PSI file.
    val target = tag ?: PsiDocumentManager.getInstance(project).getPsiFile(editor.document)?.let {
      // Non-strict, so the element at the caret counts when it is itself a tag.
      PsiTreeUtil.getParentOfType(it.findElementAt(editor.caretModel.offset), XmlTag::class.java, false)
    }
    val last = lastHighlightedTagRef?.get()
    if (target == null) {
      if (last != null) doHideHighlight(project, last)
      lastHighlightedTagRef = null
    }
    else if (target != last) {
      // The last highlighted tag is not sent again.
      doHighlight(project, target)
    }
  }
}
