// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application;

import java.awt.Component;

public final class ModalityState {
  public static final ModalityState NON_MODAL = new ModalityState();

  private ModalityState() {}

  public static ModalityState any() { return NON_MODAL; }

  /**
   * Every state is NON_MODAL here, whereas the platform's tracks open modal dialogs.
   */
  public static ModalityState current() { return NON_MODAL; }

  public static ModalityState stateForComponent(Component component) { return NON_MODAL; }
}
