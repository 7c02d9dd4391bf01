// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ComponentManagerImpl;
import com.intellij.openapi.project.Project;

import java.nio.file.Path;

/** A project opened on a folder of this machine. */
public class ProjectImpl extends ComponentManagerImpl implements Project {
  private final Path basePath;
  private boolean open = true;

  public ProjectImpl(Path basePath) {
    super("com.intellij.projectService", ApplicationManager.getApplication().getMessageBus());
    this.basePath = basePath.toAbsolutePath().normalize();
  }

  @Override public String getName() { return basePath.getFileName() == null ? "project" : basePath.getFileName().toString(); }

  @Override public String getBasePath() { return basePath.toString(); }

  @Override public String getLocationHash() { return getName() + Integer.toHexString(basePath.hashCode()); }

  @Override public boolean isOpen() { return open && !isDisposed(); }

  @Override public boolean isDefault() { return false; }

  /**
   * This stub counts the project as initialized from construction until disposal; the platform
   * reports it only after its components are loaded.
   */
  @Override public boolean isInitialized() { return open; }

  @Override public void dispose() { open = false; super.dispose(); }

  @Override public String toString() { return "Project(" + getName() + ")"; }
}
