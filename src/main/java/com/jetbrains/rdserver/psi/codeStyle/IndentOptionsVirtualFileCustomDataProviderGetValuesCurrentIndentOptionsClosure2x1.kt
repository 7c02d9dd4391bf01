/*
 * Reads the indent options that currently apply to one file, for callers that need a fresh value
 * each time they are invoked.
 */
package com.jetbrains.rdserver.psi.codeStyle

import com.intellij.application.options.CodeStyle
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiManager
import com.intellij.psi.codeStyle.CommonCodeStyleSettings

internal class IndentOptionsVirtualFileCustomDataProviderGetValuesCurrentIndentOptionsClosure2x1(
    private val project: Project,
    private val virtualFile: VirtualFile
) : () -> CommonCodeStyleSettings.IndentOptions? {

    override fun invoke(): CommonCodeStyleSettings.IndentOptions? {
        // A file with no PSI file yields null rather than an exception.
        val psiFile = PsiManager.getInstance(project).findFile(virtualFile) ?: return null
        // Settings are looked up for this PSI file rather than for the whole project, so the
        // options returned reflect the settings that apply to that file.
        return CodeStyle.getSettings(psiFile).getIndentOptionsByFile(project, virtualFile, null, true, null)
    }

}
