// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.JComponent;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * A modal dialog. show() goes through the peer the peer factory service gives; showAndGet() hands the
 * dialog to the person at the command line ({@link #setPerson}), who fills it and answers OK or Cancel
 * (by default they cancel).
 */
public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  public static final int NEXT_USER_EXIT_CODE = 2;

  private static volatile Predicate<DialogWrapper> person = dialog -> false;
  private final Project project;
  private final Disposable disposable = Disposer.newDisposable("DialogWrapper");
  private DialogWrapperPeer peer;
  private JComponent centerPanel;
  private int exitCode = CANCEL_EXIT_CODE;
  private String title = "";
  private boolean disposed;

  protected DialogWrapper(Project project) { this.project = project; }

  protected DialogWrapper(Project project, boolean canBeParent) { this(project); }

  public static void setPerson(Predicate<DialogWrapper> answer) { person = answer; }

  protected void init() {
    centerPanel = createCenterPanel();
    peer = DialogWrapperPeerFactory.getInstance().createPeer(this, project);
  }

  protected abstract JComponent createCenterPanel();

  public JComponent getContentPanel() { return getCenterPanel(); }

  public JComponent getCenterPanel() { return centerPanel != null ? centerPanel : createCenterPanel(); }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public Disposable getDisposable() { return disposable; }

  public DialogWrapperPeer getPeer() { return peer; }

  /** Shows the dialog; the future completes when it is closed. */
  public CompletableFuture<?> show() {
    if (peer == null) init();
    return peer.show();
  }

  public boolean showAndGet() {
    close(person.test(this) ? OK_EXIT_CODE : CANCEL_EXIT_CODE);
    return isOK();
  }

  public int getExitCode() { return exitCode; }

  public boolean isOK() { return exitCode == OK_EXIT_CODE; }

  public boolean isDisposed() { return disposed; }

  public void close(int exitCode) {
    if (disposed) return;
    this.exitCode = exitCode;
    disposed = true;
    if (peer != null) peer.close();
    Disposer.dispose(disposable);
  }

  public void doCancelAction() { close(CANCEL_EXIT_CODE); }
}
