// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.ide.CopyPasteProviders
import javax.swing.KeyStroke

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

object PlatformCoreDataKeys {
  @JvmField val SELECTED_ITEM: DataKey<Any> = DataKey.create("selectedItem")
  @JvmField val SELECTED_ITEMS: DataKey<Array<out Any>> = DataKey.create("selectedItems")
}

object PlatformDataKeys {
  @JvmField val DELETE_ELEMENT_PROVIDER: DataKey<CopyPasteProviders.DeleteProvider> = DataKey.create("deleteElementProvider")
  @JvmField val COPY_PROVIDER: DataKey<CopyPasteProviders.CopyProvider> = DataKey.create("copyProvider")
  @JvmField val CUT_PROVIDER: DataKey<CopyPasteProviders.CutProvider> = DataKey.create("cutProvider")
  @JvmField val PASTE_PROVIDER: DataKey<CopyPasteProviders.PasteProvider> = DataKey.create("pasteProvider")
}
