// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.lookup;

public class LookupEvent {
  /**
   * Both arguments are dropped here, whereas the platform's event keeps them for getLookup and
   * getItem.
   */
  public LookupEvent(Lookup lookup, LookupElement item) {}
}
