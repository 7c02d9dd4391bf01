// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.editor;

import com.intellij.openapi.util.Segment;

public interface RangeMarker extends Segment {
  Document getDocument();

  boolean isValid();

  void dispose();
}
