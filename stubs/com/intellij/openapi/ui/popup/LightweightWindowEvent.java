// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup;

public class LightweightWindowEvent {
  public LightweightWindowEvent(JBPopup popup) {}

  /**
   * The popup and ok flag are dropped; the platform's event keeps both.
   */
  public LightweightWindowEvent(JBPopup popup, boolean ok) {}
}
