// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.IdeView
import com.intellij.ide.PasteProvider
import com.intellij.openapi.module.Module
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiElement
import javax.swing.KeyStroke

object PlatformDataKeys {
  @JvmField val VIRTUAL_FILE_ARRAY = DataKey.create<Array<VirtualFile>>("virtualFileArray")
  @JvmField val COPY_PROVIDER = DataKey.create<CopyProvider>("copyProvider")
  @JvmField val CUT_PROVIDER = DataKey.create<CutProvider>("cutProvider")
  @JvmField val PASTE_PROVIDER = DataKey.create<PasteProvider>("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER = DataKey.create<DeleteProvider>("deleteElementProvider")
}

/** Keyboard shortcuts an action answers to. */
class ShortcutSet(val keyStrokes: List<KeyStroke>)

object CommonShortcuts {
  @JvmField val ESCAPE = ShortcutSet(listOf(KeyStroke.getKeyStroke("ESCAPE")))
  @JvmField val ENTER = ShortcutSet(listOf(KeyStroke.getKeyStroke("ENTER")))
}

/** What a component offers to actions, keyed by data key. */
class DataSink {
  val values = LinkedHashMap<String, Any?>()
  operator fun <T> set(key: DataKey<T>, value: T?) { values[key.name] = value }
}
