// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class NlsContexts {
  private NlsContexts() {}

  @Retention(RetentionPolicy.CLASS) public @interface DialogTitle {}

  @Retention(RetentionPolicy.CLASS) public @interface ConfigurableName {}

  @Retention(RetentionPolicy.CLASS) @Target({ElementType.TYPE_USE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE}) public @interface NotificationContent {}
}
