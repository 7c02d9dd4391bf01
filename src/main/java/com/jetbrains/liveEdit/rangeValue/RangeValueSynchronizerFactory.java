/*
 * Picks the object that pushes a chosen value to the running pages for a PSI element. Registered
 * factories are asked in extension order, and when none answers, the enclosing CSS declaration
 * gets a plain RangeValueSynchronizer. applyAndGet looks this up through the plugin's own
 * extension point and runs the caller's function on the result.
 */
package com.jetbrains.liveEdit.rangeValue;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Function;

/**
 * Makes a synchronizer for the value an element stands in; the default one serves values inside
 * CSS declarations.
 */
public abstract class RangeValueSynchronizerFactory<T extends RangeValueSynchronizer> {
  private static final ExtensionPointName<RangeValueSynchronizerFactory<RangeValueSynchronizer>> EP_NAME =
    ExtensionPointName.create("com.jetbrains.liveEdit.rangeValueSynchronizerFactory");

  public abstract @Nullable T create(@NotNull PsiElement element, @NotNull PsiFile file);

  /**
   * The first registered factory that serves the element, else the default CSS one.
   */
  public static <T extends RangeValueSynchronizer> @Nullable RangeValueSynchronizer find(@NotNull PsiElement element,
                                                                                       @NotNull PsiFile file,
                                                                                       @NotNull ExtensionPointName<? extends RangeValueSynchronizerFactory<T>> extensionPoint) {
    // The first non-null answer wins, so registration order decides between factories that serve
    // the same element.
    for (RangeValueSynchronizerFactory<T> factory : extensionPoint.getExtensionList()) {
      T synchronizer = factory.create(element, file);
      if (synchronizer != null) {
        return synchronizer;
      }
    }
    // Passing false lets the element itself match when it is a declaration; with no declaration at
    // or above it, the result is null and applyAndGet skips the function.
    CssDeclaration declaration = PsiTreeUtil.getParentOfType(element, CssDeclaration.class, false);
    return declaration == null ? null : new RangeValueSynchronizer(file.getProject(), file.getViewProvider().getVirtualFile(), declaration);
  }

  public static <R> @Nullable R applyAndGet(@NotNull PsiElement element, @NotNull PsiFile file, @NotNull Function<RangeValueSynchronizer, R> function) {
    RangeValueSynchronizer synchronizer = find(element, file, EP_NAME);
    return synchronizer == null ? null : function.apply(synchronizer);
  }
}
