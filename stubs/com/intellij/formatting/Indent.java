// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

public final class Indent {
  private static final Indent NONE = new Indent(false);
  private static final Indent NORMAL = new Indent(true);
  private final boolean normal;

  private Indent(boolean normal) { this.normal = normal; }

  public static Indent getNoneIndent() { return NONE; }

  public static Indent getNormalIndent() { return NORMAL; }

  /**
   * The flag is ignored here.
   */
  public static Indent getNormalIndent(boolean relativeToDirectParent) { return NORMAL; }

  public boolean isNormal() { return normal; }
}
