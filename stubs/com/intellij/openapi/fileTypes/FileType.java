// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public interface FileType {
  String getName();

  default String getDescription() { return getName(); }

  String getDefaultExtension();

  default Icon getIcon() { return null; }
}
