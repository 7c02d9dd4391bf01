// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote;

/** A kind of connection to a remote machine. */
public class CredentialsType {
  public static final CredentialsType SSH_HOST = new CredentialsType("SSH");
  public static final CredentialsType WEB_DEPLOYMENT = new CredentialsType("Deployment configuration");
  public static final CredentialsType VAGRANT = new CredentialsType("Vagrant");
  private final String name;

  protected CredentialsType(String name) { this.name = name; }

  public String getName() { return name; }

  @Override public String toString() { return name; }
}
