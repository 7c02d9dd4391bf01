// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker.remote;

import com.intellij.docker.agent.settings.DockerVolumeBindingImpl;
import com.intellij.openapi.util.Key;

import java.util.ArrayList;
import java.util.List;

public class DockerContainerSettings implements Cloneable {
  public static final Key<DockerContainerSettings> KEY = Key.create("DockerContainerSettings");
  private int version;
  private List<DockerVolumeBindingImpl> volumeBindings = new ArrayList<>();

  public void setVersion(int version) { this.version = version; }

  public List<DockerVolumeBindingImpl> getVolumeBindings() { return volumeBindings; }

  public void copyTo(DockerContainerSettings other) {
    other.version = version;
    other.volumeBindings = new ArrayList<>(volumeBindings);
  }

  @Override public DockerContainerSettings clone() {
    DockerContainerSettings copy = new DockerContainerSettings();
    copyTo(copy);
    return copy;
  }

  public static String settingsToCli(DockerContainerSettings settings) {
    StringBuilder cli = new StringBuilder();
    for (DockerVolumeBindingImpl b : settings.volumeBindings) {
      if (cli.length() > 0) cli.append(' ');
      cli.append("-v ").append(b.getHostPath()).append(':').append(b.getContainerPath());
    }
    return cli.toString();
  }
}
