// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote;

import com.intellij.remote.ext.CredentialsCase;

/** The credentials of one connection kind. */
public class RemoteConnectionCredentialsWrapper {
  private final CredentialsType type;
  private final Object credentials;
  private final String id;

  public RemoteConnectionCredentialsWrapper(CredentialsType type, Object credentials, String id) {
    this.type = type;
    this.credentials = credentials;
    this.id = id;
  }

  public CredentialsType getRemoteConnectionType() { return type; }

  public Object getCredentials() { return credentials; }

  public String getId() { return id; }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void switchType(CredentialsCase... cases) {
    for (CredentialsCase c : cases) {
      if (c.getType() == type) {
        c.process(credentials);
        return;
      }
    }
  }
}
