// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ssh;

import com.intellij.remote.RemoteCredentials;

public class DialogSshSudoPasswordStringProvider {
  public DialogSshSudoPasswordStringProvider(RemoteCredentials credentials) {}
}
