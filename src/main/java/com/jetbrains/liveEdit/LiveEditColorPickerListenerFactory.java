/*
 * Supplies color-picker listeners that write each picked color straight into a CSS color element,
 * but only for a valid element whose project is live-operable; otherwise createListener returns
 * null. RangeValueSynchronizerFactory.applyAndGet builds the listener around a
 * RangeValueSynchronizer. The listener turns each Color into text in the element's own color
 * declaration type.
 */
package com.jetbrains.liveEdit;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.browse.ColorDeclarationType;
import com.intellij.psi.css.impl.util.CssPsiColorUtil;
import com.intellij.ui.ColorPickerListener;
import com.intellij.ui.ColorPickerListenerFactory;
import com.jetbrains.liveEdit.rangeValue.RangeValueSynchronizer;
import com.jetbrains.liveEdit.rangeValue.RangeValueSynchronizerFactory;

import java.awt.Color;

import org.jetbrains.annotations.Nullable;

final class LiveEditColorPickerListenerFactory extends ColorPickerListenerFactory {
  @Nullable
  @Override
  public ColorPickerListener createListener(@Nullable PsiElement element) {
    if (element == null || !element.isValid()) {
      return null;
    }

    PsiFile file = element.getContainingFile();
    if (file == null || !LiveEditManager.getInstance().isLiveOperable(file.getProject())) {
      return null;
    }

    // The declaration type is read from the element when the listener is built, so every later
    // color is written in that same notation.
    return RangeValueSynchronizerFactory.applyAndGet(element, file, cs -> new MyColorPickerListener(cs, ColorDeclarationType.fromColorTerm(element)));
  }

  private static class MyColorPickerListener implements ColorPickerListener {
    private final RangeValueSynchronizer colorSynchronizer;
    private final ColorDeclarationType type;

    MyColorPickerListener(RangeValueSynchronizer cs, ColorDeclarationType type) {
      colorSynchronizer = cs;
      this.type = type;
    }

    @Override
    public void colorChanged(Color color) {
      colorSynchronizer.sync(CssPsiColorUtil.convertTo(type, color));
    }

    @Override
    public void closed(@Nullable Color color) {
      // A non-null color on close writes the final pick; null restores the original value through
      // revert.
      if (color != null) {
        colorSynchronizer.sync(CssPsiColorUtil.convertTo(type, color));
      }
      else {
        colorSynchronizer.revert();
      }
    }
  }
}
