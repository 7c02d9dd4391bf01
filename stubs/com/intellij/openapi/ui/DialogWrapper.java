// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.JComponent;
import java.util.function.Predicate;

/**
 * A modal dialog. The stand-in shows no window: showAndGet() hands the dialog to the person at the
 * command line ({@link #setPerson}), who fills it and answers OK or Cancel; by default they cancel.
 */
public abstract class DialogWrapper {
  private static volatile Predicate<DialogWrapper> person = dialog -> false;
  private final Disposable disposable = Disposer.newDisposable("DialogWrapper");
  private String title;
  private JComponent centerPanel;

  protected DialogWrapper(Project project, boolean canBeParent) {}

  public static void setPerson(Predicate<DialogWrapper> answer) { person = answer; }

  protected void init() { centerPanel = createCenterPanel(); }

  protected abstract JComponent createCenterPanel();

  public JComponent getContentPanel() { return centerPanel; }

  public void setTitle(String title) { this.title = title; }

  public String getTitle() { return title; }

  public Disposable getDisposable() { return disposable; }

  public boolean showAndGet() {
    boolean ok = person.test(this);
    Disposer.dispose(disposable);
    return ok;
  }
}
