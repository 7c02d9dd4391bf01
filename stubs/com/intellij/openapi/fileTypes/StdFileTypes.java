// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

public class StdFileTypes {
  public static final FileType JSP = of("JSP", "jsp");
  public static final FileType JSPX = of("JSPX", "jspx");

  private static FileType of(String name, String extension) {
    return new FileType() {
      @Override public String getName() { return name; }

      @Override public String getDefaultExtension() { return extension; }

      @Override public String toString() { return name; }
    };
  }
}
