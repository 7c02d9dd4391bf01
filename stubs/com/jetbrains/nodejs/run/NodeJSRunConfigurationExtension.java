// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.nodejs.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.javascript.nodejs.NodeFileTransfer;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterChangeListener;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.util.Consumer;

public abstract class NodeJSRunConfigurationExtension {
  public static final ExtensionPointName<NodeJSRunConfigurationExtension> EP_NAME = ExtensionPointName.create("NodeJS.nodeRunConfigurationExtension");

  protected boolean showEditorInMainPage(NodeJsRunConfiguration runConfiguration) { return false; }

  protected SettingsEditor<NodeJsRunConfiguration> createEditor(NodeJsRunConfiguration configuration, Consumer<NodeJsInterpreterChangeListener> listenerRegistrar) { return null; }

  public NodeFileTransfer overrideFileTransfer(NodeJsRunConfiguration configuration) throws ExecutionException { return null; }

  public void checkConfiguration(NodeJsRunConfiguration configuration) throws RuntimeConfigurationException {}

  public abstract boolean isApplicableFor(NodeJsRunConfiguration configuration);

  public abstract boolean isEnabledFor(NodeJsRunConfiguration applicableConfiguration, RunnerSettings runnerSettings);

  protected NodeJSRuntimeSession createLocalRuntimeSession(NodeJsRunConfiguration runConfiguration, ExecutionEnvironment environment) { return null; }

  protected NodeJSRuntimeSession createRemoteRuntimeSession(NodeJsRunConfiguration runConfiguration, ExecutionEnvironment environment, NodeFileTransfer fileTransfer) { return null; }
}
