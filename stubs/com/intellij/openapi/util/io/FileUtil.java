// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.io;

import java.io.File;

public class FileUtil {
  public static String toSystemIndependentName(String path) { return path.replace('\\', '/'); }

  public static String toSystemDependentName(String path) { return path.replace('/', File.separatorChar).replace('\\', File.separatorChar); }
}
