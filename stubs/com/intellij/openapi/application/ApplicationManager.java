// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationImpl;

public final class ApplicationManager {
  private static Application application;

  private ApplicationManager() {}

  /**
   * Creates an application on first call here, whereas the platform's returns the one already set
   * up.
   */
  public static synchronized Application getApplication() {
    if (application == null) application = new ApplicationImpl();
    return application;
  }
}
