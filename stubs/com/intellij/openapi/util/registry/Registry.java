// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.application.PathManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry keys start from system properties of the same name and keep the values set since, also in the config folder's early-access-registry.txt. */
public class Registry {
  private static final ConcurrentHashMap<String, RegistryValue> values = new ConcurrentHashMap<>();

  public static RegistryValue get(String key) { return values.computeIfAbsent(key, RegistryValue::new); }

  public static boolean is(String key, boolean defaultValue) {
    String value = get(key).asString();
    return value.isEmpty() ? defaultValue : Boolean.parseBoolean(value);
  }

  /**
   * An unknown key reads false here; the platform throws for keys it does not define.
   */
  public static boolean is(String key) { return get(key).asBoolean(); }

  /** Keeps [key]'s new value in the config folder's early-access-registry.txt (one key=value a line) beside the others there. */
  static synchronized void changed(String key, String value) {
    Path file = PathManager.getConfigDir().resolve("early-access-registry.txt");
    try {
      Map<String, String> lines = new LinkedHashMap<>();
      if (Files.exists(file)) for (String line : Files.readAllLines(file)) if (line.contains("=")) lines.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
      lines.put(key, value);
      Files.createDirectories(file.getParent());
      Files.write(file, lines.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList());
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
