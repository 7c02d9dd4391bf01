// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public interface FileType {
  String getName();

  String getDescription();

  String getDefaultExtension();

  Icon getIcon();

  default boolean isBinary() { return false; }
}
