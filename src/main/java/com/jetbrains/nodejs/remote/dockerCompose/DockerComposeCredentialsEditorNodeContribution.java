/*
 * Gives the Docker Compose credentials editor its Node.js language contribution, found among the
 * registered credentials language extensions by its class.
 */
package com.jetbrains.nodejs.remote.dockerCompose;

import com.intellij.docker.remote.DockerComposeCredentialsEditorLanguageContribution;
import com.intellij.remote.ext.CredentialsLanguageContribution;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class DockerComposeCredentialsEditorNodeContribution extends DockerComposeCredentialsEditorLanguageContribution<DockerComposeCredentialsNodeContribution> {
  @NotNull
  @Override
  public DockerComposeCredentialsNodeContribution getLanguageContribution() {
    // Throws NullPointerException when no extension of that class is registered.
    return Objects.requireNonNull(CredentialsLanguageContribution.EP_NAME.findExtension(DockerComposeCredentialsNodeContribution.class));
  }
}
