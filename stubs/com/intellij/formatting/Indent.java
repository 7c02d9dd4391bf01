// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

public final class Indent {
  private static final Indent NONE = new Indent(false, false);
  private static final Indent NORMAL = new Indent(true, false);
  private static final Indent NORMAL_RELATIVE = new Indent(true, true);
  private final boolean normal, relativeToDirectParent;

  private Indent(boolean normal, boolean relativeToDirectParent) {
    this.normal = normal;
    this.relativeToDirectParent = relativeToDirectParent;
  }

  public static Indent getNoneIndent() { return NONE; }

  public static Indent getNormalIndent() { return NORMAL; }

  public static Indent getNormalIndent(boolean relativeToDirectParent) { return relativeToDirectParent ? NORMAL_RELATIVE : NORMAL; }

  public boolean isNormal() { return normal; }

  @Override public String toString() { return normal ? "normal" : "none"; }
}
