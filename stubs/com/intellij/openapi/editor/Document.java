// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.util.TextRange;

public interface Document {
  String getText();

  CharSequence getCharsSequence();

  int getTextLength();

  void insertString(int offset, CharSequence text);

  void deleteString(int startOffset, int endOffset);

  void setText(CharSequence text);

  RangeMarker createRangeMarker(int startOffset, int endOffset);

  void addDocumentListener(DocumentListener listener);

  void removeDocumentListener(DocumentListener listener);

  default RangeMarker createRangeMarker(TextRange range) { return createRangeMarker(range.getStartOffset(), range.getEndOffset()); }

  default void replaceString(int startOffset, int endOffset, CharSequence s) {
    deleteString(startOffset, endOffset);
    insertString(startOffset, s);
  }

  /**
   * The stamp is fixed at 0 in this stub, whereas a platform document's stamp grows with each
   * change.
   */
  default long getModificationStamp() { return 0; }
}
