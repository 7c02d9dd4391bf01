// Stand-in for the host platform: written from the callers in this project.
package com.intellij.testFramework;

import com.intellij.openapi.vfs.VirtualFile;

/** A file that lives in memory only. */
public class LightVirtualFile extends VirtualFile {
  private final String name;
  private final CharSequence content;

  public LightVirtualFile(String name, CharSequence content) {
    this.name = name;
    this.content = content;
  }

  @Override public String getName() { return name; }

  @Override public String getPath() { return "/" + name; }

  public CharSequence getContent() { return content; }
}
