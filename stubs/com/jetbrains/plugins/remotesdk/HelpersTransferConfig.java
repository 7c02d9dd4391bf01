// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.plugins.remotesdk;

import com.intellij.remote.RemoteSdkCredentials;

/** Where helper files are copied to on the remote machine. */
public class HelpersTransferConfig {
  private final RemoteSdkCredentials credentials;

  public HelpersTransferConfig(RemoteSdkCredentials credentials) { this.credentials = credentials; }

  public RemoteSdkCredentials getCredentials() { return credentials; }
}
