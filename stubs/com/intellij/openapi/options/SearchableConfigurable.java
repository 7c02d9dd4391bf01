// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
