/*
 * Reads EJS display strings by key from the messages.EjsBundle resource bundle for the default
 * locale.
 */
package com.jetbrains.lang.ejs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

import java.util.ResourceBundle;

/**
 * Display strings of the EJS plugin, from messages/EjsBundle.properties.
 */
public final class EjsBundle {
  private static final String BUNDLE = "messages.EjsBundle";

  private EjsBundle() {
  }

  @NotNull
  public static String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key) {
    // A key absent from the bundle throws MissingResourceException.
    return ResourceBundle.getBundle(BUNDLE).getString(key);
  }
}
