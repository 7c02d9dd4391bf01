// Stand-in for the Docker integration: written from the callers in this project.
package com.intellij.docker.remote;

public abstract class DockerComposeCredentialsEditorLanguageContribution<T> {
  public abstract T getLanguageContribution();
}
