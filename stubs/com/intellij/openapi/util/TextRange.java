// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

public class TextRange {
  private final int start;
  private final int end;

  public TextRange(int start, int end) { this.start = start; this.end = end; }

  public int getStartOffset() { return start; }

  public int getEndOffset() { return end; }
}
