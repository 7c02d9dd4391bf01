// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote.ext;

import com.intellij.remote.CredentialsType;
import com.intellij.remote.WebDeploymentCredentialsHolder;

public interface CredentialsCase<T> {
  CredentialsType getType();

  void process(T credentials);

  abstract class WebDeployment implements CredentialsCase<WebDeploymentCredentialsHolder> {
    @Override public CredentialsType getType() { return CredentialsType.WEB_DEPLOYMENT; }
  }
}
