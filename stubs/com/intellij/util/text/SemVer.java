// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.text;

public class SemVer {
  private final String rawVersion;

  private SemVer(String rawVersion) { this.rawVersion = rawVersion; }

  /**
   * Unlike the platform's parser, this also accepts "1-2-3".
   */
  public static SemVer parseFromText(String text) {
    if (text == null) return null;
    String[] parts = text.trim().split("[.-]");
    try {
      if (parts.length < 3) return null;
      for (int i = 0; i < 3; i++) Integer.parseInt(parts[i]);
      return new SemVer(text.trim());
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  @Override public String toString() { return rawVersion; }
}
