// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

public class ChildAttributes {
  private final Indent childIndent;
  private final Alignment alignment;

  public ChildAttributes(Indent childIndent, Alignment alignment) {
    this.childIndent = childIndent;
    this.alignment = alignment;
  }

  public Indent getChildIndent() { return childIndent; }

  public Alignment getAlignment() { return alignment; }
}
