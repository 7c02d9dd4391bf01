// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.*;
import java.awt.*;

/** A dialog without a window: show() builds its panels, reports the title on standard output and keeps it open until close(). */
public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  public enum DialogStyle { NO_STYLE, COMPACT }

  private final Disposable disposable = Disposer.newDisposable("DialogWrapper");
  private final JPanel root = new JPanel(new BorderLayout());
  private String title;
  private boolean visible;
  private boolean undecorated;
  private int exitCode = CANCEL_EXIT_CODE;
  private Dimension size;
  private Point location;
  private Window window;

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType ideModalityType) {}

  protected DialogWrapper(Project project, Component parent, boolean canBeParent, IdeModalityType ideModalityType, boolean createSouth) {}

  protected DialogWrapper(Project project) {}

  protected void init() {
    JComponent title = createTitlePane();
    if (title != null) root.add(title, BorderLayout.NORTH);
    JComponent center = createCenterPanel();
    if (center != null) root.add(center, BorderLayout.CENTER);
    JComponent south = createSouthPanel();
    if (south != null) root.add(south, BorderLayout.SOUTH);
  }

  protected abstract JComponent createCenterPanel();

  protected JComponent createTitlePane() { return null; }

  protected JComponent createSouthPanel() { return null; }

  protected Action[] createActions() { return new Action[0]; }

  protected DialogStyle getStyle() { return DialogStyle.NO_STYLE; }

  protected void beforeShowCallback() {}

  public void show() {
    beforeShowCallback();
    visible = true;
    System.out.println("dialog shown: " + title);
  }

  public boolean showAndGet() {
    show();
    return exitCode == OK_EXIT_CODE;
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    visible = false;
    dispose();
  }

  public void dispose() {
    visible = false;
    Disposer.dispose(disposable);
  }

  public int getExitCode() { return exitCode; }

  public boolean isOK() { return exitCode == OK_EXIT_CODE; }

  public final Disposable getDisposable() { return disposable; }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public boolean isVisible() { return visible; }

  public boolean isShowing() { return visible; }

  public boolean isUndecorated() { return undecorated; }

  public void setUndecorated(boolean undecorated) { this.undecorated = undecorated; }

  public void setSize(int width, int height) { size = new Dimension(width, height); }

  public Dimension getSize() { return size; }

  public void setLocation(Point location) { this.location = location; }

  public Point getLocation() { return location; }

  /** The dialog's window; there is none without a display. */
  public Window getWindow() {
    if (window == null && !GraphicsEnvironment.isHeadless()) window = new JDialog();
    return window;
  }

  public JComponent getContentPane() { return root; }

  private boolean modal = true;

  public boolean isModal() { return modal; }

  public void setModal(boolean modal) { this.modal = modal; }
}
