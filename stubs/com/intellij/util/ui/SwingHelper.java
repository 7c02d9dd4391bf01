// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui;

import com.intellij.util.Consumer;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;

public class SwingHelper {
  public static JEditorPane createHtmlLabel(String bodyInnerHtml, String disabledBodyInnerHtml, Consumer<String> hyperlinkListener) {
    // Ignores disabledBodyInnerHtml, which the platform shows while the pane is disabled.
    JEditorPane pane = new JEditorPane("text/html", "<html><body>" + bodyInnerHtml + "</body></html>");
    pane.setEditable(false);
    if (hyperlinkListener != null) {
      pane.addHyperlinkListener(e -> { if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) hyperlinkListener.consume(e.getDescription()); });
    }
    return pane;
  }
}
