// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting.templateLanguages;

public interface BlockWithParent {
  BlockWithParent getParent();

  void setParent(BlockWithParent newParent);
}
