// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ide

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable

/** The clipboard: it keeps what was put on it last. */
class CopyPasteManager {
  private var contents: Transferable? = null

  fun setContents(content: Transferable) { contents = content }

  @Suppress("UNCHECKED_CAST")
  fun <T> getContents(flavor: DataFlavor): T? = contents?.getTransferData(flavor) as T?

  companion object {
    private val instance = CopyPasteManager()
    @JvmStatic fun getInstance(): CopyPasteManager = instance
  }
}
