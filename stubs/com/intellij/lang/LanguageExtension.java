// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import com.intellij.idea.PluginDescriptor;

/** The extension registered for a language (attribute language="ID") under one point of the descriptor. */
public class LanguageExtension<T> {
  private final String pointName;

  public LanguageExtension(String pointName) { this.pointName = pointName; }

  @SuppressWarnings("unchecked")
  public T forLanguage(Language language) {
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions(pointName)) {
      if (language.getID().equals(e.get("language"))) return (T)e.getInstance();
    }
    return null;
  }
}
