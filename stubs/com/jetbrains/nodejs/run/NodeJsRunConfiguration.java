// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.nodejs.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.impl.RunManagerImpl;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.javascript.nodejs.NodeFileTransfer;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterChangeListener;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** A Node.js run configuration: interpreter and JavaScript file; the host runs it through the registered extensions. */
public class NodeJsRunConfiguration extends UserDataHolderBase implements RunProfile {
  private final Project project;
  private final String name;
  private NodeJsInterpreter interpreter;
  private String inputPath;
  private final List<NodeJsInterpreterChangeListener> interpreterListeners = new ArrayList<>();

  public NodeJsRunConfiguration(Project project, String name) {
    this.project = project;
    this.name = name;
  }

  @Override public String getName() { return name; }

  public Project getProject() { return project; }

  public NodeJsInterpreter getInterpreter() { return interpreter; }

  public void setInterpreter(NodeJsInterpreter interpreter) {
    this.interpreter = interpreter;
    for (NodeJsInterpreterChangeListener l : interpreterListeners) l.interpreterChanged(interpreter);
  }

  public String getRawExePath() { return interpreter == null ? "" : interpreter.getReferenceName(); }

  public String getInputPath() { return inputPath; }

  public void setInputPath(String path) { inputPath = path; }

  /**
   * This stub keeps copyable data in the ordinary user-data map, so getUserData and
   * getCopyableUserData with the same key see the same value. The platform's UserDataHolderBase
   * keeps copyable data apart from ordinary user data.
   */
  public <T> T getCopyableUserData(Key<T> key) { return getUserData(key); }

  /**
   * The value is stored as ordinary user data here, so getUserData finds it too, unlike on the
   * platform.
   */
  public <T> void putCopyableUserData(Key<T> key, T value) { putUserData(key, value); }

  /** The editors the extensions add to this configuration's settings. */
  public List<SettingsEditor<NodeJsRunConfiguration>> createExtensionEditors() {
    List<SettingsEditor<NodeJsRunConfiguration>> result = new ArrayList<>();
    for (NodeJSRunConfigurationExtension e : NodeJSRunConfigurationExtension.EP_NAME.getExtensionList()) {
      if (!e.isApplicableFor(this)) continue;
      SettingsEditor<NodeJsRunConfiguration> editor = e.createEditor(this, interpreterListeners::add);
      if (editor != null) result.add(editor);
    }
    return result;
  }

  /** Checks the configuration, then starts the file on the interpreter through the first extension that gives a session. */
  public ProcessHandler start(ExecutionEnvironment environment, List<Integer> openPorts, ProcessListener listener) throws ExecutionException, RuntimeConfigurationException {
    for (NodeJSRunConfigurationExtension e : NodeJSRunConfigurationExtension.EP_NAME.getExtensionList()) {
      if (!e.isApplicableFor(this) || !e.isEnabledFor(this, null)) continue;
      e.checkConfiguration(this);
      NodeFileTransfer transfer = e.overrideFileTransfer(this);
      NodeJSRuntimeSession session = transfer == null ? e.createLocalRuntimeSession(this, environment) : e.createRemoteRuntimeSession(this, environment, transfer);
      if (session == null) continue;
      String script = transfer == null ? inputPath : transfer.getMappingFor(Path.of(project.getBasePath()).resolve(inputPath).toString().replace('\\', '/'));
      ProcessHandler handler = session.createProcessHandler(new GeneralCommandLine("node", script), null, openPorts);
      if (listener != null) handler.addProcessListener(listener);
      handler.startNotify();
      RunManagerImpl.getInstanceImpl(project).getProcesses().add(handler);
      return handler;
    }
    return null;
  }
}
