// Stand-in for the host platform: written from the callers in this project.
package com.intellij.navigation;

public interface ItemPresentation {
  String getPresentableText();
}
