package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.ide.CopyPasteProviders
import java.util.concurrent.CopyOnWriteArrayList

/** Copy, cut, paste and delete in a backend project view: the items marked for cutting wait in [cutMarker]. */
object ThinClientCopyPasteProvider : CopyPasteProviders.DeleteProvider, CopyPasteProviders.CopyProvider, CopyPasteProviders.CutProvider, CopyPasteProviders.PasteProvider {
  val cutMarker: MutableList<Int> = CopyOnWriteArrayList()

  override fun deleteElement(dataContext: DataContext) {}
  override fun performCopy(dataContext: DataContext) { cutMarker.clear() }
  override fun performCut(dataContext: DataContext) {}
  override fun performPaste(dataContext: DataContext) { cutMarker.clear() }
}
