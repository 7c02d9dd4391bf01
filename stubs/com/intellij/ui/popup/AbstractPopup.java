// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/** A popup that keeps its state; being headless, showing only marks it visible and tells the listeners. */
public class AbstractPopup implements JBPopup {
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private final JComponent content = new JPanel();
  private final CaptionPanel caption = new CaptionPanel();
  private Runnable finalRunnable;
  private boolean visible;
  private boolean disposed;
  private boolean ok;
  private boolean modalContext;
  private boolean requestFocus;
  private Dimension size = new Dimension();
  private Dimension minimumSize;
  private String adText;

  public AbstractPopup() {}

  public void addListener(JBPopupListener listener) { listeners.add(listener); }
  public void removeListener(JBPopupListener listener) { listeners.remove(listener); }
  public void setAdText(String s, int alignment) { adText = s; }
  public CaptionPanel getTitle() { return caption; }
  public void setCaption(String title) { caption.setName(title); }
  public boolean isModalContext() { return modalContext; }
  public void setFinalRunnable(Runnable finalRunnable) { this.finalRunnable = finalRunnable; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public void setMinimumSize(Dimension size) { minimumSize = size; }
  @Override public boolean isVisible() { return visible; }
  public boolean isPersistent() { return false; }
  public void showInCenterOf(Component component) { show(component); }
  public void showUnderneathOf(Component component) { show(component); }
  public void showUnderneathOf(Component component, boolean useAlignment) { show(component); }
  public void show(RelativePoint point) { show(point.getComponent()); }
  public void showInBestPositionFor(DataContext dataContext) { show((Component)null); }
  public void showInBestPositionFor(Editor editor) { show((Component)null); }
  public void showInScreenCoordinates(Component owner, Point point) { show(owner); }
  public void showInFocusCenter() { show((Component)null); }
  public void showCenteredInCurrentWindow(Project project) { show((Component)null); }
  public void show(@NotNull Component owner) { show(owner, 0, 0, false); }

  /**
   * Owner and coordinates are ignored here; the platform opens a window at that place.
   */
  public void show(Component owner, int aScreenX, int aScreenY, boolean considerForcedXY) {
    if (disposed || !beforeShow()) return;
    for (JBPopupListener listener : new ArrayList<>(listeners)) listener.beforeShown(new LightweightWindowEvent(this));
    visible = true;
  }

  protected boolean beforeShow() { return true; }
  public boolean canShow() { return !visible && !disposed; }
  public JComponent getContent() { return content; }
  public void setSize(Dimension size) { this.size = size; }
  public Dimension getSize() { return size; }
  public void setOk(boolean ok) { this.ok = ok; }
  @Override public void cancel() { cancel(null); }

  /**
   * Sets no disposed flag, so the popup can be shown again, while the platform disposes a
   * cancelled popup.
   */
  public void cancel(InputEvent e) {
    if (!visible) return;
    visible = false;
    for (JBPopupListener listener : new ArrayList<>(listeners)) listener.onClosed(new LightweightWindowEvent(this, ok));
    if (finalRunnable != null) finalRunnable.run();
  }

  /**
   * Does nothing, where the platform resizes the popup window to fit its content.
   */
  public void pack(boolean width, boolean height) {}
  @Override public void dispose() { cancel(null); disposed = true; }
  public boolean isDisposed() { return disposed; }
  public Point getBestPositionFor(DataContext dataContext) { return new Point(); }
  public boolean isFocused() { return false; }
  /**
   * Does nothing, where the platform moves the popup window into the screen.
   */
  public void moveToFitScreen() {}
  public boolean isNativePopup() { return false; }
}
