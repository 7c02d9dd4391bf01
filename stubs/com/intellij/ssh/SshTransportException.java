// Stand-in for the SSH connection library: written from the callers in this project.
package com.intellij.ssh;

public class SshTransportException extends SshException {
  public SshTransportException(String message) { super(message); }
}
