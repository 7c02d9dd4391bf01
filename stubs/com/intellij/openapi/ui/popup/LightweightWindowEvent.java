// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui.popup;

public class LightweightWindowEvent {
  private final JBPopup popup;
  private final boolean ok;

  public LightweightWindowEvent(JBPopup popup) { this(popup, false); }

  public LightweightWindowEvent(JBPopup popup, boolean ok) { this.popup = popup; this.ok = ok; }
}
