// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.lookup;

public interface LookupListener {
  default void currentItemChanged(LookupEvent event) {}

  default void lookupCanceled(LookupEvent event) {}
}
