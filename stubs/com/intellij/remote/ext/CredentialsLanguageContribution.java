// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote.ext;

import com.intellij.openapi.extensions.ExtensionPointName;

public abstract class CredentialsLanguageContribution<T> {
  public static final ExtensionPointName<CredentialsLanguageContribution<?>> EP_NAME = ExtensionPointName.create("com.intellij.remote.credentialsLanguageContribution");

  public abstract CredentialsTypeEx getType();

  public abstract Class<T> getLanguageContributionClass();

  public abstract T getLanguageContribution();
}
