// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom.tree.events;

import com.intellij.lang.ASTNode;

public interface TreeChange {
  ASTNode[] getAffectedChildren();

  ChangeInfo getChangeByChild(ASTNode child);

  interface ChangeInfo {
    int getChangeType();
  }
}
