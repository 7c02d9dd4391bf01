package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import java.util.concurrent.CopyOnWriteArrayList

/** The copy, cut, paste and delete providers of a backend project view: copy and paste are enabled and only clear [cutMarker]; cut and delete are not enabled. */
object ThinClientCopyPasteProvider : DeleteProvider, CopyProvider, CutProvider, PasteProvider {
  /**
   * The object is shared, so every backend project view uses this one list.
   */
  val cutMarker: MutableList<Int> = CopyOnWriteArrayList()

  override fun deleteElement(dataContext: DataContext) {}
  /**
   * Copy and paste only clear the marker; nothing is copied or pasted here.
   */
  override fun performCopy(dataContext: DataContext) { cutMarker.clear() }
  /**
   * Cut and delete do nothing, and their enabled checks always return false.
   */
  override fun performCut(dataContext: DataContext) {}
  override fun performPaste(dataContext: DataContext) { cutMarker.clear() }
  override fun canDeleteElement(dataContext: DataContext): Boolean = false
  override fun isCopyEnabled(dataContext: DataContext): Boolean = true
  override fun isCutEnabled(dataContext: DataContext): Boolean = false
  override fun isPastePossible(dataContext: DataContext): Boolean = true
  override fun isPasteEnabled(dataContext: DataContext): Boolean = true
}
