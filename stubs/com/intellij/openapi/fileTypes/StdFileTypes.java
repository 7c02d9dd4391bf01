// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

import com.intellij.lang.html.HTMLLanguage;

/** JSP pages are read by the plain HTML reading. */
public class StdFileTypes {
  public static final FileType JSP = of("JSP", "jsp");
  public static final FileType JSPX = of("JSPX", "jspx");

  private static FileType of(String name, String extension) {
    return new LanguageFileType(HTMLLanguage.INSTANCE) {
      @Override public String getName() { return name; }

      @Override public String getDefaultExtension() { return extension; }
    };
  }
}
