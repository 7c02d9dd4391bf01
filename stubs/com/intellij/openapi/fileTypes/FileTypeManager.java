// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

import com.intellij.ide.highlighter.HtmlFileType;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.psi.css.CssFileType;

import java.util.Locale;

/** File types by file-name extension: those the descriptor registers, then the host's own. */
public class FileTypeManager extends FileTypeRegistry {
  private static final FileTypeManager INSTANCE = new FileTypeManager();

  public static FileTypeManager getInstance() { return INSTANCE; }

  public FileType getFileTypeByFileName(CharSequence fileName) {
    String name = fileName.toString();
    FileType registered = getFileTypeByFileName(name);
    if (registered != null) return registered;
    int dot = name.lastIndexOf('.');
    return getFileTypeByExtension(dot < 0 ? "" : name.substring(dot + 1));
  }

  public FileType getFileTypeByExtension(String extension) {
    return switch (extension.toLowerCase(Locale.ROOT)) {
      case "css" -> CssFileType.INSTANCE;
      case "js", "mjs", "cjs" -> JavaScriptFileType.INSTANCE;
      case "html", "htm" -> HtmlFileType.INSTANCE;
      case "jsp" -> StdFileTypes.JSP;
      case "jspx" -> StdFileTypes.JSPX;
      // Plain text here; the platform gives its unknown type for unregistered extensions.
      default -> PlainTextFileType.INSTANCE;
    };
  }
}
