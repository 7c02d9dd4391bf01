// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiManager

object PsiUtilCore {
  /**
   * Folders give null here; the platform returns their PsiDirectory.
   */
  @JvmStatic fun findFileSystemItem(project: Project?, file: VirtualFile): PsiFileSystemItem? = project?.let { PsiManager.getInstance(it).findFile(file) }
}
