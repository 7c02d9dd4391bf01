// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

public class TextRange {
  public static final TextRange EMPTY_RANGE = new TextRange(0, 0);
  private final int start, end;

  public TextRange(int startOffset, int endOffset) {
    start = startOffset;
    end = endOffset;
  }

  public static TextRange from(int offset, int length) { return new TextRange(offset, offset + length); }

  public int getStartOffset() { return start; }

  public int getEndOffset() { return end; }

  public boolean isEmpty() { return start >= end; }

  public boolean contains(TextRange range) { return start <= range.start && range.end <= end; }

  public String substring(String text) { return text.substring(start, end); }

  @Override public String toString() { return "(" + start + "," + end + ")"; }
}
