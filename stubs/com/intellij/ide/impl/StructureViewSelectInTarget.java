// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.impl;

import com.intellij.ide.structureView.StructureViewWrapper;
import com.intellij.openapi.util.Key;

public class StructureViewSelectInTarget {
  public static final Key<StructureViewWrapper> CUSTOM_STRUCTURE_VIEW_KEY = Key.create("CUSTOM_STRUCTURE_VIEW_KEY");
}
