/*
 * Looks up live-edit UI strings by key in one resource bundle.
 */
package com.jetbrains.liveEdit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.PropertyKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class LiveEditBundle {
  private static final String BUNDLE = "messages.LiveEditBundle";

  private LiveEditBundle() {
  }

  public static @NotNull String message(@NotNull @PropertyKey(resourceBundle = BUNDLE) String key, Object @NotNull ... params) {
    String pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
    // Without params the pattern is returned as stored, so quotes and braces in it are not read as
    // MessageFormat syntax.
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
