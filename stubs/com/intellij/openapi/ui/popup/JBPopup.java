// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;
import java.awt.Component;

public interface JBPopup extends Disposable {
  JComponent getContent();

  void show(Component owner);

  void cancel();

  boolean isVisible();

  boolean isDisposed();

  void addListener(JBPopupListener listener);

  void removeListener(JBPopupListener listener);
}
