// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.popup;

import com.intellij.openapi.ui.popup.PopupStep;

/** A popup over a step; choosing a value may open the next step as a child popup. */
public class WizardPopup extends AbstractPopup {
  private final PopupStep<Object> step;

  @SuppressWarnings("unchecked")
  public WizardPopup(WizardPopup parent, PopupStep<?> step) { this.step = (PopupStep<Object>)step; }

  public PopupStep<Object> getStep() { return step; }
}
