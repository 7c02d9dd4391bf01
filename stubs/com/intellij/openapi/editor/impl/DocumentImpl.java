// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.RangeMarker;

import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A text with range markers that move with insertions and deletions. */
public class DocumentImpl implements Document {
  private final StringBuilder text;
  private final List<Marker> markers = new ArrayList<>();
  private boolean acceptSlashR;
  private long stamp;
  private final List<DocumentListener> listeners = new CopyOnWriteArrayList<>();

  public DocumentImpl(CharSequence text) { this.text = new StringBuilder(text); }

  public void setAcceptSlashR(boolean accept) { acceptSlashR = accept; }

  @Override public void addDocumentListener(DocumentListener listener) { listeners.add(listener); }

  @Override public void removeDocumentListener(DocumentListener listener) { listeners.remove(listener); }

  private void changed() {
    // Each listener gets a new event that carries only the document. The platform's events also
    // give the changed offset and the old and new fragments, and its listeners hear
    // beforeDocumentChange first.
    for (var listener : listeners) listener.documentChanged(new DocumentEvent(this));
  }

  @Override public synchronized String getText() { return text.toString(); }

  @Override public synchronized CharSequence getCharsSequence() { return text.toString(); }

  @Override public synchronized int getTextLength() { return text.length(); }

  @Override public synchronized long getModificationStamp() { return stamp; }

  @Override public synchronized void insertString(int offset, CharSequence s) {
    // Carriage returns are dropped silently unless setAcceptSlashR(true) was called; the
    // platform's DocumentImpl instead rejects inserted text holding a '\r' it does not accept.
    String inserted = acceptSlashR ? s.toString() : s.toString().replace("\r", "");
    text.insert(offset, inserted);
    stamp++;
    int length = inserted.length();
    for (Marker m : markers) {
      if (offset <= m.start) { m.start += length; m.end += length; }
      else if (offset < m.end) m.end += length;
    }
    changed();
  }

  @Override public synchronized void deleteString(int startOffset, int endOffset) {
    text.delete(startOffset, endOffset);
    stamp++;
    int length = endOffset - startOffset;
    for (Marker m : markers) {
      if (m.end <= startOffset) continue;
      if (m.start >= endOffset) { m.start -= length; m.end -= length; continue; }
      if (m.start >= startOffset && m.end <= endOffset && m.start < m.end) { m.valid = false; continue; }
      m.end = m.end >= endOffset ? m.end - length : startOffset;
      m.start = Math.min(m.start, startOffset);
    }
    changed();
  }

  @Override public synchronized void setText(CharSequence s) {
    text.setLength(0);
    stamp++;
    text.append(acceptSlashR ? s : s.toString().replace("\r", ""));
    for (Marker m : markers) m.valid = false;
    markers.clear();
    changed();
  }

  @Override public synchronized RangeMarker createRangeMarker(int startOffset, int endOffset) {
    Marker marker = new Marker(startOffset, endOffset);
    markers.add(marker);
    return marker;
  }

  private final class Marker implements RangeMarker {
    int start;
    int end;
    boolean valid = true;

    Marker(int start, int end) { this.start = start; this.end = end; }

    @Override public Document getDocument() { return DocumentImpl.this; }

    @Override public int getStartOffset() { synchronized (DocumentImpl.this) { return start; } }

    @Override public int getEndOffset() { synchronized (DocumentImpl.this) { return end; } }

    @Override public boolean isValid() { synchronized (DocumentImpl.this) { return valid; } }

    @Override public void dispose() {
      synchronized (DocumentImpl.this) {
        valid = false;
        markers.remove(this);
      }
    }

    @Override public String toString() { return "RangeMarker(" + start + "," + end + (valid ? ")" : " invalid)"); }
  }
}
