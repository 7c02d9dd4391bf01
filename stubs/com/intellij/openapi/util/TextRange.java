// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

public class TextRange implements Segment {
  private final int startOffset;
  private final int endOffset;

  /**
   * Nothing is checked here, so a start above the end or below zero is kept; the platform's
   * constructor rejects such a range.
   */
  public TextRange(int startOffset, int endOffset) {
    this.startOffset = startOffset;
    this.endOffset = endOffset;
  }

  public static TextRange create(Segment segment) { return new TextRange(segment.getStartOffset(), segment.getEndOffset()); }

  @Override public int getStartOffset() { return startOffset; }

  @Override public int getEndOffset() { return endOffset; }

  public String substring(String text) { return text.substring(startOffset, endOffset); }

  @Override public boolean equals(Object o) { return o instanceof TextRange r && r.startOffset == startOffset && r.endOffset == endOffset; }

  @Override public int hashCode() { return startOffset * 31 + endOffset; }

  @Override public String toString() { return "(" + startOffset + "," + endOffset + ")"; }

  public static final TextRange EMPTY_RANGE = new TextRange(0, 0);

  public static TextRange from(int offset, int length) { return new TextRange(offset, offset + length); }

  public boolean isEmpty() { return startOffset >= endOffset; }

  public boolean contains(TextRange range) { return startOffset <= range.startOffset && range.endOffset <= endOffset; }
}
