// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.event.EditorFactoryEvent;
import com.intellij.openapi.editor.event.EditorFactoryListener;
import com.intellij.openapi.editor.ex.DocumentEx;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.UserDataHolderBase;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;

/** Makes plain editors over a document and tells its listeners when one is released. */
public class EditorFactory {
  private static final EditorFactory INSTANCE = new EditorFactory();
  private final List<EditorFactoryListener> listeners = new ArrayList<>();

  public static EditorFactory getInstance() { return INSTANCE; }

  public void addEditorFactoryListener(EditorFactoryListener listener, Disposable parentDisposable) {
    listeners.add(listener);
    Disposer.register(parentDisposable, () -> listeners.remove(listener));
  }

  public EditorEx createEditor(Document document) {
    EditorEx editor = new PlainEditor(document);
    for (EditorFactoryListener listener : new ArrayList<>(listeners)) listener.editorCreated(new EditorFactoryEvent(this, editor));
    return editor;
  }

  public void releaseEditor(Editor editor) {
    ((PlainEditor)editor).disposed = true;
    for (EditorFactoryListener listener : new ArrayList<>(listeners)) listener.editorReleased(new EditorFactoryEvent(this, editor));
  }

  /**
   * These editors keep the interface defaults, so getCaretModel gives null, unlike the platform's
   * editors, which always have a caret model.
   */
  private static final class PlainEditor extends UserDataHolderBase implements EditorEx {
    private final Document document;
    private final JComponent component = new JPanel();
    private boolean disposed;

    PlainEditor(Document document) { this.document = document == null ? new DocumentEx("") : document; }

    @Override public Document getDocument() { return document; }
    @Override public JComponent getComponent() { return component; }
    @Override public LogicalPosition visualToLogicalPosition(VisualPosition pos) { return new LogicalPosition(pos.line, pos.column); }
    @Override public boolean isDisposed() { return disposed; }
  }
}
