// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

import com.intellij.remote.RemoteCredentials;

public class DialogSshSudoPasswordStringProvider {
  public DialogSshSudoPasswordStringProvider(RemoteCredentials credentials) {}
}
