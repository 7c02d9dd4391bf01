// Stand-in for the host platform: written from the callers in this project.
package com.intellij.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.util.PathMappingSettings;

public interface RemoteSdkAdditionalData {
  CredentialsType getRemoteConnectionType();

  RemoteConnectionCredentialsWrapper connectionCredentials();

  RemoteSdkCredentials getRemoteSdkCredentials(Project project, boolean allowSynchronousInteraction) throws InterruptedException, ExecutionException;

  PathMappingSettings getPathMappings();
}
