// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.module

import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

interface Module {
  val moduleFilePath: String
}

class ModuleGrouper(val allModules: List<Module>) {
  companion object {
    @JvmStatic fun instanceFor(project: Project): ModuleGrouper = ModuleGrouper(emptyList())
  }
}

object ModuleUtilCore {
  /**
   * Always null here, unlike the platform, which finds the element's module.
   */
  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? = null
}
