// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.lookup;

public class LookupEvent {
  private final Lookup lookup;
  private final LookupElement item;

  public LookupEvent(Lookup lookup, LookupElement item) { this.lookup = lookup; this.item = item; }
}
