/*
 * Reloads every list line when invoked with a List value and ignores anything else, including
 * null. The list's contents are never read: reloadList rereads the component's model under the
 * lifetime fixed at construction.
 */
package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import javax.swing.JList

internal class JListConverterConvertClosure(
  private val table: BeTreeGrid,
  private val component: JList<Any>,
  private val selectionUpdate: UpdateFlag,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime
) : (Any?) -> Unit {
  override fun invoke(newValue: Any?) {
    if (newValue is List<*>) {
      reloadList(table, component, selectionUpdate, trackOptions, lifetime)
    }
  }
}
