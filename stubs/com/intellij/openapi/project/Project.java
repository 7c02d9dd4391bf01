// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;

public interface Project extends ComponentManager {
  String getName();

  String getBasePath();

  String getLocationHash();

  boolean isOpen();

  boolean isDefault();

  boolean isInitialized();
}
