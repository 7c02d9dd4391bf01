// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.ssh.process.SshExecProcess;

public class ProcessBuilder {
  private final ConnectionBuilder connection;
  private final GeneralCommandLine commandLine;
  private boolean pty;
  private boolean sudo;

  public ProcessBuilder(ConnectionBuilder connection, GeneralCommandLine commandLine) {
    this.connection = connection;
    this.commandLine = commandLine;
  }

  public ProcessBuilder withAllocatePty(boolean allocatePty) {
    pty = allocatePty;
    return this;
  }

  /**
   * The password provider is dropped; sudo only prefixes the command, with no password prompt.
   */
  public ProcessBuilder withSudo(boolean sudo, DialogSshSudoPasswordStringProvider passwordProvider) {
    this.sudo = sudo;
    return this;
  }

  public SshExecProcess start(int timeoutSeconds) {
    SshSession session = connection.connect();
    return new SshExecProcess(session, session.start((sudo ? "sudo " : "") + commandLine.getCommandLineString(), pty));
  }
}
