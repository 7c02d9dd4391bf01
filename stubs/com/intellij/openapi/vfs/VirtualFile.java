// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs;

public abstract class VirtualFile {
  public abstract String getName();

  public abstract String getPath();

  @Override public String toString() { return getPath(); }
}
