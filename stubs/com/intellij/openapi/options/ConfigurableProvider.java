// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options;

public abstract class ConfigurableProvider {
  public abstract Configurable createConfigurable();
}
