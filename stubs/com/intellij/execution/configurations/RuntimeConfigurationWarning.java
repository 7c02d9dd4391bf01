// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.configurations;

public class RuntimeConfigurationWarning extends RuntimeConfigurationException {
  public RuntimeConfigurationWarning(String message) { super(message); }
}
