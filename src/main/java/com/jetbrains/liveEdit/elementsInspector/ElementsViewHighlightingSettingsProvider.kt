package com.jetbrains.liveEdit.elementsInspector

import com.intellij.codeInsight.daemon.impl.analysis.DefaultHighlightingSettingProvider
import com.intellij.codeInsight.daemon.impl.analysis.FileHighlightingSetting
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/**
 * Marks the elements view's own files to skip inspections. Returning null for other files leaves
 * their default highlighting setting to other providers.
 */
class ElementsViewHighlightingSettingsProvider : DefaultHighlightingSettingProvider() {
  override fun getDefaultSetting(project: Project, file: VirtualFile): FileHighlightingSetting? {
    return if (ElementsViewState.isElementsViewFile(file)) FileHighlightingSetting.SKIP_INSPECTION else null
  }
}
