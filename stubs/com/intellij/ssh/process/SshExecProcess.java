// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh.process;

import com.intellij.ssh.SshSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * A command running on the machine of a session, on its terminal (pty): ending it signals what the session's shell started (the shell
 * itself only when it started nothing), so the shell ends when its command ends, with its exit code, and the output stays open until
 * then, so what the command writes as it ends is still read.
 */
public class SshExecProcess extends Process {
  private final SshSession session;
  private final Process process;

  public SshExecProcess(SshSession session, Process process) {
    this.session = session;
    this.process = process;
  }

  public SshSession getSession() { return session; }

  @Override public OutputStream getOutputStream() { return process.getOutputStream(); }

  @Override public InputStream getInputStream() { return process.getInputStream(); }

  @Override public InputStream getErrorStream() { return process.getErrorStream(); }

  @Override public int waitFor() throws InterruptedException { return process.waitFor(); }

  @Override public int exitValue() { return process.exitValue(); }

  @Override public void destroy() {
    List<ProcessHandle> started = process.descendants().toList();
    if (started.isEmpty()) process.toHandle().destroy();
    else started.forEach(ProcessHandle::destroy);
  }
}
