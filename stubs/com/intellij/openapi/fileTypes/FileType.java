// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

public interface FileType {
  String getName();

  String getDescription();

  String getDefaultExtension();

  default boolean isBinary() { return false; }
}
