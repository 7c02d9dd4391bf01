/*
 * Registers Node.js as a language for Docker Compose credentials: the type is the Docker Compose
 * credentials type, the contribution class is NodeJSCredentialsContribution, and the object serves
 * as its own contribution.
 */
package com.jetbrains.nodejs.remote.dockerCompose;

import com.intellij.docker.remote.DockerComposeCredentialsType;
import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remote.DockerEditableCredentialsContribution;
import com.intellij.remote.ext.CredentialsLanguageContribution;
import com.intellij.remote.ext.CredentialsTypeEx;
import com.jetbrains.nodejs.remote.NodeJSCredentialsContribution;

public class DockerComposeCredentialsNodeContribution
  extends CredentialsLanguageContribution<NodeJSCredentialsContribution>
  implements NodeJSCredentialsContribution<DockerCredentialsHolder>, DockerEditableCredentialsContribution {

  @Override
  public CredentialsTypeEx getType() {
    return DockerComposeCredentialsType.getInstance();
  }

  @Override
  public Class<NodeJSCredentialsContribution> getLanguageContributionClass() {
    return NodeJSCredentialsContribution.class;
  }

  @Override
  public NodeJSCredentialsContribution getLanguageContribution() {
    // Returns itself because the class implements NodeJSCredentialsContribution directly.
    return this;
  }
}
