// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger.console;

public class WebConsoleView {
  private DOMPresentationProvider domViewHandler;

  public interface DOMPresentationProvider {
    void presentNode(int nodeId);
  }

  public void setDOMViewHandler(DOMPresentationProvider handler) { domViewHandler = handler; }
}
