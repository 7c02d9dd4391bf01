// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

public interface DoNotAskOption {
  boolean isToBeShown();

  void setToBeShown(boolean toBeShown, int exitCode);

  boolean canBeHidden();

  boolean shouldSaveOptionsOnCancel();

  String getDoNotShowMessage();
}
