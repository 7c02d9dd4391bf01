// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import java.util.concurrent.CompletableFuture;

/** A dialog shown through the peer the peer factory service gives. */
public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  public static final int NEXT_USER_EXIT_CODE = 2;

  private final Project project;
  private DialogWrapperPeer peer;
  private int exitCode = CANCEL_EXIT_CODE;
  private String title = "";
  private boolean disposed;

  protected DialogWrapper(Project project) { this.project = project; }

  protected void init() { peer = DialogWrapperPeerFactory.getInstance().createPeer(this, project); }

  protected abstract JComponent createCenterPanel();

  public JComponent getCenterPanel() { return createCenterPanel(); }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public DialogWrapperPeer getPeer() { return peer; }

  /** Shows the dialog; the future completes when it is closed. */
  public CompletableFuture<?> show() {
    if (peer == null) init();
    return peer.show();
  }

  public int getExitCode() { return exitCode; }

  public boolean isOK() { return exitCode == OK_EXIT_CODE; }

  public boolean isDisposed() { return disposed; }

  public void close(int exitCode) {
    if (disposed) return;
    this.exitCode = exitCode;
    disposed = true;
    if (peer != null) peer.close();
  }

  public void doCancelAction() { close(CANCEL_EXIT_CODE); }
}
