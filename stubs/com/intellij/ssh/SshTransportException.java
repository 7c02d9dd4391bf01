// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ssh;

public class SshTransportException extends SshException {
  public SshTransportException(String message) { super(message); }
}
