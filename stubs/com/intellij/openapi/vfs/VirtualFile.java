// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.util.UserDataHolderBase;

public abstract class VirtualFile extends UserDataHolderBase {
  public abstract String getName();

  public CharSequence getNameSequence() { return getName(); }

  public abstract String getPath();

  public String getUrl() { return "file://" + getPath(); }

  public FileType getFileType() { return FileTypeManager.getInstance().getFileTypeByFileName(getNameSequence()); }

  public boolean isValid() { return true; }

  /** The file's text as it stands now. */
  public CharSequence loadText() { return ""; }

  @Override public String toString() { return getPath(); }

  public String getExtension() {
    int dot = getName().lastIndexOf('.');
    return dot < 0 ? null : getName().substring(dot + 1);
  }
}
