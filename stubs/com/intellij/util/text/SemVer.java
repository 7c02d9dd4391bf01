// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.text;

public class SemVer {
  private final String rawVersion;
  private final int major;
  private final int minor;
  private final int patch;

  public SemVer(String rawVersion, int major, int minor, int patch) {
    this.rawVersion = rawVersion;
    this.major = major;
    this.minor = minor;
    this.patch = patch;
  }

  public static SemVer parseFromText(String text) {
    if (text == null) return null;
    String[] parts = text.trim().split("[.-]");
    try {
      if (parts.length < 3) return null;
      return new SemVer(text.trim(), Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  @Override public String toString() { return rawVersion; }
}
