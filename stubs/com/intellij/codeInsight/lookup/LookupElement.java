// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();
}
