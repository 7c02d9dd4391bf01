package com.jetbrains.rdserver.ui.converters.toTreeGrid

import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.rd.ui.bedsl.extensions.UpdateFlag
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.utils.TreeGridConverterUtil
import javax.swing.JList

internal fun reloadList(
  table: BeTreeGrid,
  component: JList<Any>,
  updateFlag: UpdateFlag,
  trackOptions: TrackOptions,
  lifetime: Lifetime
) {
  if (lifetime.isNotAlive) return
  table.fakeRoot.children.clear()
  val root = table.fakeRoot
  val size = component.model.size
  var idx = 0

  while (idx < size) {
    val row = TreeGridConverterUtil.loadRow(idx, component, updateFlag, trackOptions, lifetime)
    root.children.add(row)
    idx++
  }
}
