// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi;

import com.intellij.idea.PluginDescriptor;

/** The lang.elementManipulator registered for an element's class (attribute forClass). */
public final class ElementManipulators {
  private ElementManipulators() {}

  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions("com.intellij.lang.elementManipulator")) {
      if (PluginDescriptor.loadClass(e.get("forClass")).isInstance(element)) return (ElementManipulator<T>)e.getInstance();
    }
    return null;
  }
}
