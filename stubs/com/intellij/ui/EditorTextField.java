// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.ex.DocumentEx;
import com.intellij.openapi.editor.ex.EditorEx;

import javax.swing.JPanel;

/** A text field over a document; its editor is made on demand and may be released and made again. */
public class EditorTextField extends JPanel {
  private final Document document;
  private EditorEx editor;

  public EditorTextField() { this(""); }

  public EditorTextField(String text) { document = new DocumentEx(text); }

  public Document getDocument() { return document; }

  public String getText() { return document.getText(); }

  public void setText(String text) { document.setText(text); }

  public EditorEx getEditor(boolean initializeIfNeeded) {
    if (initializeIfNeeded && (editor == null || editor.isDisposed())) editor = EditorFactory.getInstance().createEditor(document);
    return editor;
  }

  public EditorEx getEditor() { return editor == null || editor.isDisposed() ? null : editor; }
}
