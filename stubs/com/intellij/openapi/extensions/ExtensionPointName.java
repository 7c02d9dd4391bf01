// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.extensions;

import com.intellij.idea.PluginDescriptor;

import com.intellij.openapi.diagnostic.Logger;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** The extensions registered under this name in the descriptor. */
public final class ExtensionPointName<T> {
  private final String name;

  public ExtensionPointName(String name) { this.name = name; }

  public static <T> ExtensionPointName<T> create(String name) { return new ExtensionPointName<>(name); }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    List<T> result = new ArrayList<>();
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions(name)) {
      Object instance = e.getInstance();
      if (instance != null) result.add((T)instance);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  public T[] getExtensions() {
    Class<?> type = PluginDescriptor.extensionPointInterface(name);
    return getExtensionList().toArray((T[])Array.newInstance(type == null ? Object.class : type, 0));
  }

  public <V extends T> V findExtension(Class<V> cls) {
    for (T t : getExtensionList()) if (cls.isInstance(t)) return cls.cast(t);
    return null;
  }

  /** The first non-null answer of the extensions; an extension that throws is skipped. */
  public <R> R computeSafeIfAny(Function<? super T, ? extends R> processor) {
    for (T t : getExtensionList()) {
      try {
        R result = processor.apply(t);
        if (result != null) return result;
      }
      catch (RuntimeException e) {
        Logger.getInstance(ExtensionPointName.class).error(e);
      }
    }
    return null;
  }
}
