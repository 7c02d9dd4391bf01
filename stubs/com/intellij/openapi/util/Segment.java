// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

public interface Segment {
  int getStartOffset();

  int getEndOffset();
}
