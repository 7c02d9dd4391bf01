// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.ui.content.ContentManager;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Declares the tool-window contract; show() and hide() without arguments pass a null callback.
 */
public interface ToolWindow {
  Key<Boolean> SHOW_CONTENT_ICON = Key.create("ContentManager.SHOW_CONTENT_ICON");

  String getId();

  Disposable getDisposable();

  Project getProject();

  boolean isDisposed();

  JComponent getComponent();

  ContentManager getContentManager();

  ContentManager getContentManagerIfCreated();

  boolean isVisible();

  boolean isActive();

  boolean isAvailable();

  boolean isShowStripeButton();

  Icon getIcon();

  String getTitle();

  String getStripeTitle();

  void show(Runnable runnable);

  void hide(Runnable runnable);

  default void show() { show(null); }

  default void hide() { hide(null); }
}
