// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang.javascript;

import com.intellij.openapi.fileTypes.FileType;

import java.util.Set;

public class DialectDetector {
  public static final Set<FileType> JAVASCRIPT_FILE_TYPES = Set.of(JavaScriptFileType.INSTANCE);
}
