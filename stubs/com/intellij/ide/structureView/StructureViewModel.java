// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.structureView;

public interface StructureViewModel {
  StructureViewTreeElement getRoot();
}
