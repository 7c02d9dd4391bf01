// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.registry;

import java.util.concurrent.ConcurrentHashMap;

/** Registry keys start from system properties of the same name and keep the values set since. */
public class Registry {
  private static final ConcurrentHashMap<String, RegistryValue> values = new ConcurrentHashMap<>();

  public static RegistryValue get(String key) { return values.computeIfAbsent(key, RegistryValue::new); }

  public static boolean is(String key, boolean defaultValue) {
    String value = get(key).asString();
    return value.isEmpty() ? defaultValue : Boolean.parseBoolean(value);
  }

  public static boolean is(String key) { return get(key).asBoolean(); }
}
