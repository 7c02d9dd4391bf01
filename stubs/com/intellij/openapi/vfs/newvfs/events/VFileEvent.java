// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class VFileEvent {
  protected VFileEvent(Object requestor) {}

  public abstract VirtualFile getFile();
}
