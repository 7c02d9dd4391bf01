// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

public abstract class ColorPickerListenerFactory {
  public static final ExtensionPointName<ColorPickerListenerFactory> EP_NAME = ExtensionPointName.create("com.intellij.colorPickerListenerFactory");

  public abstract ColorPickerListener createListener(PsiElement element);
}
