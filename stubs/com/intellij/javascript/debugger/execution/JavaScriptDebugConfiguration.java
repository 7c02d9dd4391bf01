// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.RunProfile;

/** A run configuration that debugs a page in the browser. */
public class JavaScriptDebugConfiguration implements RunProfile {
  private final String name;

  public JavaScriptDebugConfiguration(String name) { this.name = name; }

  @Override public String getName() { return name; }
}
