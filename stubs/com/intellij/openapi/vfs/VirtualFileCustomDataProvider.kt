// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.Flow

/** Data of a file for the frontend (nothing in a run here collects it) as it changes. */
interface VirtualFileCustomDataProvider<T : Any> {
  val id: String

  fun getValues(project: Project, virtualFile: VirtualFile): Flow<T>

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<VirtualFileCustomDataProvider<*>>("com.intellij.virtualFileCustomDataProvider")
  }
}
