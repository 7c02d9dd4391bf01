// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup;

public interface PopupStep<T> {
  PopupStep FINAL_CHOICE = null;

  String getTitle();

  PopupStep<?> onChosen(T selectedValue, boolean finalChoice);

  boolean hasSubstep(T selectedValue);
}
