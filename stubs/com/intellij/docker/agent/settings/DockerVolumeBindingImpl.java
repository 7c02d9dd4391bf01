// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker.agent.settings;

public class DockerVolumeBindingImpl {
  private String hostPath;
  private String containerPath;
  private boolean editable = true;

  public String getHostPath() { return hostPath; }

  public void setHostPath(String hostPath) { this.hostPath = hostPath; }

  public String getContainerPath() { return containerPath; }

  public void setContainerPath(String containerPath) { this.containerPath = containerPath; }

  public boolean isEditable() { return editable; }

  public void setEditable(boolean editable) { this.editable = editable; }
}
