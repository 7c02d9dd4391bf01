// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote;

import com.intellij.remote.ext.CredentialsLanguageContribution;

public class CredentialsTypeUtil {
  /** The built-in kinds serve every language; others need a registered contribution for the language. */
  public static boolean isCredentialsTypeSupportedForLanguage(CredentialsType type, Class<?> languageContributionMarker) {
    if (type == CredentialsType.SSH_HOST || type == CredentialsType.WEB_DEPLOYMENT || type == CredentialsType.VAGRANT) return true;
    for (CredentialsLanguageContribution<?> c : CredentialsLanguageContribution.EP_NAME.getExtensionList()) {
      if (c.getType() == type && languageContributionMarker.isAssignableFrom(c.getLanguageContributionClass())) return true;
    }
    return false;
  }
}
