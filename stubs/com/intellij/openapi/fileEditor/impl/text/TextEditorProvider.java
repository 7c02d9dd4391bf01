// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor.impl.text;

import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.event.CaretEvent;
import com.intellij.openapi.editor.event.CaretListener;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Makes a plain text-area editor over the file's document, for any file. */
public class TextEditorProvider implements FileEditorProvider {
  private static final TextEditorProvider INSTANCE = new TextEditorProvider();

  public static TextEditorProvider getInstance() { return INSTANCE; }

  /**
   * Any file is accepted here, binary or huge ones too; the platform's TextEditorProvider accepts
   * only files it can show as text.
   */
  @Override public boolean accept(Project project, VirtualFile file) { return true; }

  @Override public String getEditorTypeId() { return "text-editor"; }

  @Override public FileEditor createEditor(Project project, VirtualFile file) {
    Document document = FileDocumentManager.getInstance().getDocument(file);
    JTextArea area = new JTextArea() {
      @Override public String getText() { return document.getText(); }
    };
    List<CaretListener> listeners = new CopyOnWriteArrayList<>();
    EditorEx editor = new EditorEx() {
      private final CaretModel caretModel = new CaretModel() {
        @Override public void addCaretListener(CaretListener listener) { listeners.add(listener); }

        @Override public void removeCaretListener(CaretListener listener) { listeners.remove(listener); }

        private int caretOffset;

        @Override public int getOffset() { return caretOffset; }

        @Override public void moveToOffset(int offset) {
          caretOffset = offset;
          for (CaretListener l : listeners) l.caretPositionChanged(new CaretEvent(getEditorItself()));
        }
      };

      private Editor getEditorItself() { return this; }

      private final UserDataHolderBase userData = new UserDataHolderBase();

      @Override public <T> T getUserData(Key<T> key) { return userData.getUserData(key); }

      @Override public <T> void putUserData(Key<T> key, T value) { userData.putUserData(key, value); }

      @Override public Document getDocument() { return document; }

      @Override public CaretModel getCaretModel() { return caretModel; }

      @Override public JComponent getComponent() { return area; }

      @Override public void setRendererMode(boolean value) { area.setEditable(!value); }
    };
    return new TextEditor() {
      @Override public Editor getEditor() { return editor; }

      @Override public JComponent getComponent() { return area; }
    };
  }

  /**
   * Does nothing here; the platform's provider disposes the editor it made.
   */
  public void disposeEditor(FileEditor editor) {}
}
