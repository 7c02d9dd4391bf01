// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.plugins.remotesdk;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkException;
import com.intellij.ssh.SshException;
import com.intellij.ssh.SshSession;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.List;

public class RemoteSdkUtil {
  public static ProcessOutput getProcessOutput(Project project, RemoteSdkCredentials credentials, GeneralCommandLine commandLine) throws RemoteSdkException {
    try {
      return SshSession.connect(credentials).run(commandLine.getCommandLineString());
    }
    catch (SshException e) {
      throw new RemoteSdkException(e.getMessage(), e);
    }
  }

  /**
   * Always empty in this stub, whereas the platform lists the project's configured SFTP deployment
   * servers.
   */
  public static List<WebServerConfig> getSftpServerList(Project project) { return List.of(); }

  public static HelpersTransferConfig newHelpersTransferConfigFromRemoteCredentials(RemoteSdkCredentials credentials) { return new HelpersTransferConfig(credentials); }
}
