// Stand-in for the host platform: written from the callers in this project.
package com.intellij.testFramework;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.lang.Language;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import java.nio.charset.StandardCharsets;

/** A file that lives in memory only. */
public class LightVirtualFile extends VirtualFile {
  private final String name;
  private final Language language;
  private CharSequence content;

  public LightVirtualFile(String name, Language language, CharSequence text) {
    this.name = name;
    this.language = language;
    this.content = text;
  }

  public Language getLanguage() { return language; }

  @Override public String getName() { return name; }

  @Override public String getPath() { return "/" + name; }

  /**
   * Only HTML gets its own file type here, while the platform uses the file type associated with
   * any given language.
   */
  @Override public FileType getFileType() { return language == HTMLLanguage.INSTANCE ? HtmlFileType.INSTANCE : super.getFileType(); }

  @Override public CharSequence loadText() { return content; }

  @Override public byte[] contentsToByteArray() { return content.toString().getBytes(StandardCharsets.UTF_8); }

  @Override public long getLength() { return contentsToByteArray().length; }

  public LightVirtualFile(String name, CharSequence text) { this(name, null, text); }
}
