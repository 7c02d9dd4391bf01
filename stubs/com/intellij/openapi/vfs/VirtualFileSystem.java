// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs;

public abstract class VirtualFileSystem {
  public abstract String getProtocol();
}
