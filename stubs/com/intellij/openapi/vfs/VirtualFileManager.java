// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs;

import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.util.messages.Topic;

public class VirtualFileManager {
  public static final Topic<BulkFileListener> VFS_CHANGES = new Topic<>("VFS changes", BulkFileListener.class);

  public static String constructUrl(String protocol, String path) { return protocol + "://" + path; }
}
