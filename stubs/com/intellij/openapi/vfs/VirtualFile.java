// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.io.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

public abstract class VirtualFile extends UserDataHolderBase {
  public abstract String getName();

  public CharSequence getNameSequence() { return getName(); }

  public abstract String getPath();

  public String getUrl() {
    VirtualFileSystem fileSystem = getFileSystem();
    // With no file system, which is this stub's default, the protocol is file; the platform's
    // getFileSystem is never null.
    return VirtualFileManager.constructUrl(fileSystem == null ? "file" : fileSystem.getProtocol(), getPath());
  }

  public FileType getFileType() { return FileTypeManager.getInstance().getFileTypeByFileName(getNameSequence()); }

  public boolean isValid() { return true; }

  /** The file's text as it stands now. */
  public CharSequence loadText() { return ""; }

  @Override public String toString() { return getPath(); }

  public String getExtension() {
    int dot = getName().lastIndexOf('.');
    return dot < 0 ? null : getName().substring(dot + 1);
  }

  public VirtualFileSystem getFileSystem() { return null; }

  public String getPresentableUrl() { return getPath(); }

  public boolean isWritable() { return false; }

  public boolean isDirectory() { return false; }

  public VirtualFile getParent() { return null; }

  public VirtualFile[] getChildren() { return new VirtualFile[0]; }

  public OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
    throw new IOException("not writable");
  }

  /**
   * Each file reads as empty unless a subclass overrides this; in the platform this method is
   * abstract and returns the file's bytes.
   */
  public byte[] contentsToByteArray() throws IOException { return new byte[0]; }

  public long getTimeStamp() { return 0; }

  public long getLength() { return 0; }

  public void refresh(boolean asynchronous, boolean recursive, Runnable postRunnable) {}

  public InputStream getInputStream() throws IOException { return new ByteArrayInputStream(contentsToByteArray()); }

  public long getModificationStamp() { return 0; }

  /**
   * Renaming always fails here, while the platform renames through the file's file system.
   */
  public void rename(Object requestor, String newName) throws IOException { throw new IOException("rename is not supported"); }

  /** Deletes the file at its path, a directory with all it holds. */
  public void delete(Object requestor) throws IOException { FileUtil.delete(Path.of(getPath())); }

  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp) throws IOException {
    setBinaryContent(content, newModificationStamp, newTimeStamp, this);
  }

  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp, Object requestor) throws IOException {
    try (OutputStream out = getOutputStream(requestor, newModificationStamp, newTimeStamp)) { out.write(content); }
  }
}
