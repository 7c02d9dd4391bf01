// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteCredentials;

public class RemoteCredentialsUtil {
  public static ConnectionBuilder connectionBuilder(RemoteCredentials credentials, Project project) { return new ConnectionBuilder(credentials); }

  public static ProcessBuilder processBuilder(ConnectionBuilder connection, GeneralCommandLine commandLine) { return new ProcessBuilder(connection, commandLine); }
}
