// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

public class FormatTextRanges {
  private final List<TextRange> ranges = new ArrayList<>();

  /**
   * The whitespace flag is ignored here.
   */
  public void add(TextRange range, boolean processHeadingWhitespace) { ranges.add(range); }
}
