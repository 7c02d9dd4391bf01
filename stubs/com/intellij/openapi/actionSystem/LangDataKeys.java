// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

import com.intellij.execution.configurations.RunProfile;

public class LangDataKeys extends CommonDataKeys {
  public static final DataKey<RunProfile> RUN_PROFILE = DataKey.create("runProfile");
}
