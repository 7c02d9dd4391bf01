// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom.tree.events;

import com.intellij.lang.ASTNode;
import com.intellij.pom.event.PomChangeSet;

public interface TreeChangeEvent extends PomChangeSet {
  ASTNode getRootElement();

  ASTNode[] getChangedElements();

  TreeChange getChangesByElement(ASTNode element);
}
