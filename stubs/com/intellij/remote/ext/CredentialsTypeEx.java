// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote.ext;

import com.intellij.remote.CredentialsType;

public abstract class CredentialsTypeEx extends CredentialsType {
  protected CredentialsTypeEx(String name) { super(name); }

  public abstract boolean isBrowsingAvailable();
}
