// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.vfs;

import java.nio.charset.Charset;

public final class CharsetToolkit {
  private CharsetToolkit() {}

  public static Charset forName(String name) {
    try {
      return name == null ? null : Charset.forName(name);
    }
    catch (IllegalArgumentException e) {
      return null;
    }
  }
}
