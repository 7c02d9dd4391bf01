// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public class VFileContentChangeEvent extends VFileEvent {
  private final VirtualFile file;

  public VFileContentChangeEvent(Object requestor, VirtualFile file) {
    super(requestor);
    this.file = file;
  }

  @Override public VirtualFile getFile() { return file; }
}
