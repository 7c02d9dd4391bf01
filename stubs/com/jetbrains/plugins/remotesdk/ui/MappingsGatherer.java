// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.util.PathMappingSettings;

import java.util.ArrayList;
import java.util.List;

/** Collects the path mappings of a remote interpreter; the stand-in knows only the user-defined ones. */
public class MappingsGatherer {
  private final RemoteSdkAdditionalData data;
  private boolean userDefined;

  public MappingsGatherer(Project project, RemoteSdkAdditionalData data, String languageId) { this.data = data; }

  public MappingsGatherer addDisabled(boolean value) { return this; }

  public MappingsGatherer addUserDefined(boolean value) { userDefined = value; return this; }

  public List<PathMappingSettings.PathMapping> assemble() throws InterruptedException {
    return userDefined && data.getPathMappings() != null ? new ArrayList<>(data.getPathMappings().getPathMappings()) : new ArrayList<>();
  }
}
