// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.nodejs.interpreter.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.javascript.nodejs.NodeFileTransfer;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Pair;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.remote.RemoteSdkException;
import com.intellij.util.Consumer;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.text.SemVer;

import java.util.List;

public abstract class NodeJSRemoteInterpreterManager {
  public static NodeJSRemoteInterpreterManager getInstance() { return ApplicationManager.getApplication().getService(NodeJSRemoteInterpreterManager.class); }

  public static String noRemoteNodeInterpreterPluginMessage() { return "Remote Node.js interpreters are not supported: the plugin is not enabled"; }

  public abstract List<String> getRemoteInterpreters();

  public abstract SemVer getNodeVersion(Project project, NodeJSRemoteSdkCredentials credentials) throws RemoteSdkException;

  public abstract NodeJSRemoteSdkAdditionalData getRemoteSdkAdditionalData(Project project, String interpreterId) throws ExecutionException;

  public abstract OSProcessHandler createProcessHandler(Project project, GeneralCommandLine commandLine, NodeJsRemoteInterpreter interpreter, List<Integer> ports)
    throws InterruptedException, RemoteSdkException;

  public abstract PathMappingSettings setupMappings(Project project, RemoteSdkAdditionalData data) throws ExecutionException;

  public abstract NodeFileTransfer getFileTransfer(Project project, RemoteSdkAdditionalData data) throws ExecutionException;

  public abstract Pair<TextFieldWithBrowseButton, Consumer<NodeJsInterpreter>> createRemoteMappingsField(Project project, Disposable disposable, Consumer<String> errorConsumer);

  public abstract String createRemoteInterpreter(Project project);

  public abstract SemVer getNodeVersionCached(NodeJsRemoteInterpreter interpreter);
}
