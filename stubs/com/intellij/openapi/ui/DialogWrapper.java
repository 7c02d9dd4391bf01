// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/**
 * A modal dialog. show() goes through the peer the peer factory service gives and keeps the dialog open
 * until close(); showAndGet() hands the dialog to the answerer the running command set ({@link #setPerson}),
 * which fills it and answers OK or Cancel (with none set, it cancels).
 */
public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  public enum DialogStyle { NO_STYLE, COMPACT }

  private static volatile Predicate<DialogWrapper> person = dialog -> false;
  private static volatile DialogWrapper focused;
  private final Project project;
  private final Disposable disposable = Disposer.newDisposable("DialogWrapper");
  private final JPanel root = new JPanel(new BorderLayout());
  private DialogWrapperPeer peer;
  private JComponent centerPanel;
  private final JLabel errorLabel = new JLabel("");
  private int exitCode = CANCEL_EXIT_CODE;
  private String title = "";
  private boolean disposed;
  private boolean visible;
  private boolean undecorated;
  private boolean modal = true;
  private Dimension size;
  private Point location;
  private Window window;

  protected DialogWrapper(Project project) { this.project = project; }

  protected DialogWrapper(Project project, boolean canBeParent) { this(project); }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType ideModalityType) { this(project); }

  /**
   * Parent, modality and createSouth are all ignored here, unlike the platform, which uses them to
   * place and build the dialog.
   */
  protected DialogWrapper(Project project, Component parent, boolean canBeParent, IdeModalityType ideModalityType, boolean createSouth) { this(project); }

  public static void setPerson(Predicate<DialogWrapper> answer) { person = answer; }

  protected void init() {
    JComponent titlePane = createTitlePane();
    if (titlePane != null) root.add(titlePane, BorderLayout.NORTH);
    centerPanel = createCenterPanel();
    if (centerPanel != null) root.add(centerPanel, BorderLayout.CENTER);
    JComponent south = createSouthPanel();
    if (south != null) root.add(south, BorderLayout.SOUTH);
    peer = DialogWrapperPeerFactory.getInstance().createPeer(this, project);
  }

  protected abstract JComponent createCenterPanel();

  protected JComponent createTitlePane() { return null; }

  /**
   * Null here, so the dialog gets no buttons; the platform builds the south panel from
   * createActions.
   */
  protected JComponent createSouthPanel() { return null; }

  protected Action[] createActions() { return new Action[0]; }

  protected DialogStyle getStyle() { return DialogStyle.NO_STYLE; }

  protected void beforeShowCallback() {}

  public JComponent getContentPanel() { return getCenterPanel(); }

  public JComponent getCenterPanel() { return centerPanel != null ? centerPanel : createCenterPanel(); }

  public JComponent getContentPane() { return root; }

  /** Where the dialog shows its error text. */
  public JLabel getErrorLabel() { return errorLabel; }

  /**
   * The text only goes to the label; the platform shows it inside the dialog.
   */
  protected void setErrorText(String text) { errorLabel.setText(text == null ? "" : text); }

  public String getTitle() { return title; }

  public void setTitle(String title) { this.title = title; }

  public Disposable getDisposable() { return disposable; }

  /** Shows the dialog (its title on standard output); the future completes when it is closed. */
  public CompletableFuture<?> show() {
    if (peer == null) init();
    beforeShowCallback();
    visible = true;
    focused = this;
    System.out.println("dialog shown: " + title);
    return peer.show();
  }

  /** The open dialog that has the focus: without a display, the one shown last. */
  public static DialogWrapper findInstanceFromFocus() { return focused; }

  public boolean showAndGet() {
    close(person.test(this) ? OK_EXIT_CODE : CANCEL_EXIT_CODE);
    return isOK();
  }

  public int getExitCode() { return exitCode; }

  public boolean isOK() { return exitCode == OK_EXIT_CODE; }

  public void close(int exitCode) {
    if (disposed) return;
    this.exitCode = exitCode;
    disposed = true;
    visible = false;
    if (focused == this) focused = null;
    if (peer != null) peer.close();
    Disposer.dispose(disposable);
  }

  public void dispose() { close(exitCode); }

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

  public boolean isModal() { return modal; }

  public void setModal(boolean modal) { this.modal = modal; }
}
