// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker.remote;

import com.intellij.openapi.project.Project;
import com.intellij.remoteServer.configuration.RemoteServer;

public class DockerInterpreterContainerSettingsEditorDialog {
  public DockerInterpreterContainerSettingsEditorDialog(Project project, RemoteServer<?> server, DockerContainerSettings settings) {}

  /**
   * No dialog is shown here, and it always answers false, as a cancelled dialog does.
   */
  public boolean showAndGet() { return false; }
}
