// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NlsContexts {
  private NlsContexts() {}

  @Retention(RetentionPolicy.CLASS) public @interface DialogTitle {}

  @Retention(RetentionPolicy.CLASS) public @interface ConfigurableName {}

  @Retention(RetentionPolicy.CLASS) public @interface NotificationContent {}

  @Retention(RetentionPolicy.CLASS) public @interface NotificationTitle {}
}
