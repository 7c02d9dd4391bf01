// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.search

import com.intellij.openapi.vfs.VirtualFile

abstract class SearchScope {
  abstract fun contains(file: VirtualFile): Boolean
}
