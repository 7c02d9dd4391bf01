// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class PomManager {
  private static final Key<PomModel> KEY = Key.create("PomModel");

  public static synchronized PomModel getModel(Project project) {
    PomModel model = project.getUserData(KEY);
    if (model == null) project.putUserData(KEY, model = new PomModel());
    return model;
  }
}
