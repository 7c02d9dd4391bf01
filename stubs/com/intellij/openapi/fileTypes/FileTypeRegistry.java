// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

import com.intellij.idea.PluginDescriptor;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Arrays;

/** File types by the extensions the descriptor's fileType entries give them. */
public class FileTypeRegistry {
  private static final FileTypeRegistry INSTANCE = new FileTypeRegistry();

  public static FileTypeRegistry getInstance() { return INSTANCE; }

  public FileType getFileTypeByFileName(String name) {
    int dot = name.lastIndexOf('.');
    String extension = dot < 0 ? "" : name.substring(dot + 1);
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions("com.intellij.fileType")) {
      if (e.get("extensions") != null && Arrays.asList(e.get("extensions").split(";")).contains(extension)) return (FileType)e.getInstance();
    }
    return null;
  }

  /**
   * Only descriptor-registered types can match here; built-in ones never do.
   */
  public boolean isFileOfType(VirtualFile file, FileType type) { return getFileTypeByFileName(file.getName()) == type; }
}
