// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom;

public interface Navigatable {
  void navigate(boolean requestFocus);

  boolean canNavigate();

  boolean canNavigateToSource();
}
