package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.rd.ide.model.ColorIconModel
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdColor

/** The connected-state icon: a green dot when connected, a red one when not. */
internal object ConnectionConfigInternalWidgetTabCreateClientRowClosure1x1 : (Boolean) -> IconModel? {
  /**
   * 0xFF… is ARGB with full alpha; toInt keeps the bit pattern as a negative Int. The dot is 12 by
   * 12.
   */
  override fun invoke(connected: Boolean): IconModel? = ColorIconModel(RdColor(if (connected) 0xFF59A869.toInt() else 0xFFDB5860.toInt()), 12, 12)
}
