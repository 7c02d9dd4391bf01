/*
 * Copy, cut and paste of a client's selected files on the backend file system. Copy and cut only
 * store the selection's paths and a cut flag in the session's user data, so a clip made through
 * one delegator is seen by every later one of the same session. Paste needs a directory as paste
 * target and a stored clip; each path then lands in that directory under its own file name, moved
 * when cut and copied recursively when copied, replacing files already there.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

/** Copy, cut and paste of a client's selected files; what is copied or cut is kept per session. */
class BackendCopyPasteDelegator(private val session: ClientProjectSession, private val elements: Array<PsiElement>) {
  private class Clip(val paths: List<Path>, val isCut: Boolean)

  private var clip: Clip?
    get() = session.getUserData(CLIP)
    set(value) = session.putUserData(CLIP, value)

  /**
   * Elements that are not file-system items or have no virtual file are dropped; an empty result
   * disables copy and cut.
   */
  private fun paths() = elements.mapNotNull { (it as? PsiFileSystemItem)?.virtualFile?.path?.let(Path::of) }

  private fun copyTree(source: Path, destination: Path) {
    // The walk is read fully and its stream closed before copying; parents come before their
    // children, so each directory exists before its files are copied.
    val entries = Files.walk(source).use { stream -> stream.iterator().asSequence().toList() }
    for (path in entries) {
      // For source /a/src, entry /a/src/x/y.txt and destination /t/src this gives /t/src/x/y.txt;
      // a plain-file source relativizes to an empty path and maps to the destination itself.
      val to = destination.resolve(source.relativize(path))
      if (Files.isDirectory(path)) Files.createDirectories(to)
      else Files.copy(path, to, StandardCopyOption.REPLACE_EXISTING)
    }
  }

  val copyProvider: CopyProvider = object : CopyProvider {
    override fun performCopy(dataContext: DataContext) { clip = Clip(paths(), false) }
    override fun isCopyEnabled(dataContext: DataContext) = paths().isNotEmpty()
  }

  val cutProvider: CutProvider = object : CutProvider {
    override fun performCut(dataContext: DataContext) { clip = Clip(paths(), true) }
    override fun isCutEnabled(dataContext: DataContext) = paths().isNotEmpty()
  }

  val pasteProvider: PasteProvider = object : PasteProvider {
    override fun performPaste(dataContext: DataContext) {
      // Without a directory as paste target, or without a clip, paste does nothing.
      val target = (LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(dataContext) as? PsiDirectory)?.virtualFile?.path?.let(Path::of) ?: return
      val current = clip ?: return
      for (source in current.paths) {
        val destination = target.resolve(source.fileName)
        if (current.isCut) Files.move(source, destination, StandardCopyOption.REPLACE_EXISTING)
        else copyTree(source, destination)
      }
      // A cut clip is cleared after the move since its paths are gone; a copy clip stays for
      // further pastes.
      if (current.isCut) clip = null
    }

    // Both checks look only for a stored clip, not at the paste target.
    override fun isPastePossible(dataContext: DataContext) = clip != null

    override fun isPasteEnabled(dataContext: DataContext) = clip != null
  }

  private companion object {
    val CLIP = Key.create<Clip>("backend.copyPaste.clip")
  }
}
