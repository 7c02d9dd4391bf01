/*
 * Lets Node.js run configurations run on a remote interpreter. Docker-backed interpreters get a
 * container settings editor, and every other configuration gets a path-mappings editor.
 * getRemoteData is the shared gate: it yields the remote SDK data only for a remote interpreter
 * connected through web deployment, SSH host or Vagrant. File transfer, validation and session
 * creation all return null or skip their checks when it yields null. Validation asks
 * NodePathMappingsFetcher for mappings with a one-second wait, and the remote session passes the
 * built command line to the remote interpreter manager, which starts the process.
 */
package com.jetbrains.nodejs.remote;

import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.configurations.RuntimeConfigurationWarning;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.javascript.debugger.CommandLineDebugConfigurator;
import com.intellij.javascript.nodejs.NodeFileTransfer;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterChangeListener;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkAdditionalData;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.remote.CredentialsType;
import com.intellij.ui.components.JBLabel;
import com.intellij.util.Consumer;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.ui.FormBuilder;
import com.jetbrains.nodejs.remote.docker.NodeJSRunDockerContainerSettingsEditor;
import com.jetbrains.nodejs.run.NodeJSRunConfigurationExtension;
import com.jetbrains.nodejs.run.NodeJSRuntimeSession;
import com.jetbrains.nodejs.run.NodeJsRunConfiguration;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeJSRemoteRunConfigurationExtension extends NodeJSRunConfigurationExtension {
  @Override
  protected boolean showEditorInMainPage(@NotNull NodeJsRunConfiguration runConfiguration) {
    return true;
  }

  @Nullable
  @Override
  protected SettingsEditor<NodeJsRunConfiguration> createEditor(@NotNull NodeJsRunConfiguration configuration,
                                                                @NotNull Consumer<NodeJsInterpreterChangeListener> listenerRegistrar) {
    // A Docker interpreter's runs are set up by their container settings.
    if (isDocker(configuration)) return new NodeJSRunDockerContainerSettingsEditor(configuration, listenerRegistrar);
    // Any configuration whose interpreter is not Docker-backed gets this editor, including one
    // with a local interpreter.
    return new RemoteMappingsEditor(configuration, listenerRegistrar);
  }

  /**
   * True only when the interpreter is remote and its SDK data carry Docker credentials; a failed
   * lookup counts as not Docker instead of breaking editor creation.
   */
  private static boolean isDocker(@NotNull NodeJsRunConfiguration configuration) {
    NodeJsRemoteInterpreter interpreter = NodeJsRemoteInterpreter.tryCast(configuration.getInterpreter());
    try {
      return interpreter != null && DockerCredentialsHolder.tryGetDockerCredentials(
        NodeJSRemoteInterpreterManager.getInstance().getRemoteSdkAdditionalData(configuration.getProject(), interpreter.getRemoteUrl())) != null;
    }
    catch (ExecutionException e) {
      return false;
    }
  }

  @Nullable
  @Override
  public NodeFileTransfer overrideFileTransfer(@NotNull NodeJsRunConfiguration configuration) throws ExecutionException {
    // Returns null for any configuration getRemoteData rejects, such as a local interpreter or an
    // unsupported connection type.
    final NodeJSRemoteSdkAdditionalData data = getRemoteData(configuration);
    if (data != null) {
      final NodeJSRemoteInterpreterManager interpreterManager = NodeJSRemoteInterpreterManager.getInstance();
      assert interpreterManager != null;
      return interpreterManager.getFileTransfer(configuration.getProject(), data);
    }
    return null;
  }

  /**
   * Looks up the SDK data by the interpreter's remote URL and keeps it only for web deployment,
   * SSH host or Vagrant connections. A non-remote interpreter, any other connection type, or an
   * ExecutionException from the lookup all give null, which every caller here treats as "not
   * remote".
   */
  @Nullable
  private static NodeJSRemoteSdkAdditionalData getRemoteData(@NotNull NodeJsRunConfiguration configuration) {
    final NodeJsRemoteInterpreter remoteInterpreter = NodeJsRemoteInterpreter.tryCast(configuration.getInterpreter());
    if (remoteInterpreter == null) {
      return null;
    }

    try {
      final NodeJSRemoteInterpreterManager interpreterManager = NodeJSRemoteInterpreterManager.getInstance();
      assert interpreterManager != null;
      final NodeJSRemoteSdkAdditionalData data = interpreterManager.getRemoteSdkAdditionalData(
        configuration.getProject(), remoteInterpreter.getRemoteUrl());
      if (CredentialsType.WEB_DEPLOYMENT.equals(data.getRemoteConnectionType()) ||
          CredentialsType.SSH_HOST.equals(data.getRemoteConnectionType()) ||
          CredentialsType.VAGRANT.equals(data.getRemoteConnectionType())) {
        return data;
      }
    }
    catch (ExecutionException ignore) {
    }
    return null;
  }

  @Override
  public void checkConfiguration(@NotNull NodeJsRunConfiguration configuration) throws RuntimeConfigurationException {
    NodeJSRemoteInterpreterManager interpreterManager = NodeJSRemoteInterpreterManager.getInstance();
    // Checked before the interpreter type, so a missing manager is reported even for a
    // configuration with a local interpreter.
    if (interpreterManager == null) {
      throw new RuntimeConfigurationError(NodeJSRemoteInterpreterManager.noRemoteNodeInterpreterPluginMessage());
    }

    final NodeJSRemoteSdkAdditionalData data = getRemoteData(configuration);
    if (data != null) {
      final NodePathMappingsFetcher fetcher = NodePathMappingsFetcher.getInstance(configuration.getProject());
      try {
        // Waits at most 1000 ms; on timeout the fetcher falls back to the last finished result,
        // which may itself be null. A null result passes the check, and only an empty mapping set
        // is reported as an error.
        PathMappingSettings mappings = fetcher.calcPathMappingsOrGetLastResult(data, 1000, TimeUnit.MILLISECONDS);
        if (mappings != null) {
          if (mappings.isEmpty()) {
            throw new RuntimeConfigurationError("Path mappings for selected interpreter are not set.");
          }
        }
      }
      catch (ExecutionException ex) {
        // A failed fetch turns into a configuration error that carries the cause's message.
        throw new RuntimeConfigurationError("Error during checking remote mappings: " + ex.getMessage());
      }
    }
  }

  @Override
  public boolean isApplicableFor(@NotNull NodeJsRunConfiguration configuration) {
    return true;
  }

  @Override
  public boolean isEnabledFor(@NotNull NodeJsRunConfiguration applicableConfiguration, @Nullable RunnerSettings runnerSettings) {
    return true;
  }

  @Nullable
  @Override
  protected NodeJSRuntimeSession createLocalRuntimeSession(@NotNull NodeJsRunConfiguration runConfiguration,
                                                           @NotNull ExecutionEnvironment environment) {
    // No local session is supplied; local runs get null from this extension.
    return null;
  }

  @Nullable
  @Override
  protected NodeJSRuntimeSession createRemoteRuntimeSession(@NotNull NodeJsRunConfiguration runConfiguration,
                                                            @NotNull ExecutionEnvironment environment,
                                                            @NotNull NodeFileTransfer fileTransfer) {
    final NodeJSRemoteSdkAdditionalData data = getRemoteData(runConfiguration);

    // Configurations rejected by getRemoteData get no remote session.
    if (data == null) {
      return null;
    }

    // getRemoteData only returns data for a remote interpreter, so this cast is expected to
    // succeed here.
    final NodeJsRemoteInterpreter interpreter = Objects.requireNonNull(NodeJsRemoteInterpreter.tryCast(runConfiguration.getInterpreter()));
    return new NodeJSRuntimeSession() {
      @Override
      public ProcessHandler createProcessHandler(GeneralCommandLine commandLine,
                                                 @Nullable CommandLineDebugConfigurator debugConfigurator,
                                                 List<Integer> openPorts) throws ExecutionException {
        try {
          NodeJSRemoteInterpreterManager interpreterManager = NodeJSRemoteInterpreterManager.getInstance();
          assert interpreterManager != null;
          return interpreterManager.createProcessHandler(runConfiguration.getProject(), commandLine,
                                                         interpreter, openPorts);
        }
        catch (InterruptedException e) {
          // Interruption is wrapped so callers only have to handle ExecutionException.
          throw new ExecutionException(e);
        }
      }
    };
  }

  /**
   * Shows the path mappings field built by the remote interpreter manager. The field and its
   * interpreter consumer exist only after createEditor, while the change listener is registered at
   * construction. Earlier interpreter changes therefore only clear the pending problem.
   */
  private static class RemoteMappingsEditor extends SettingsEditor<NodeJsRunConfiguration> {
    @NotNull private final NodeJsRunConfiguration myConfiguration;
    private TextFieldWithBrowseButton myRemoteMappingsField;
    private Consumer<NodeJsInterpreter> myInterpreterPathConsumer;
    private JBLabel myRemoteMappingsLabel;
    /**
     * Last problem reported by the mappings field, or null for none; it is cleared on every
     * interpreter change and thrown as a warning on apply.
     */
    private String myDelayedRemoteProblem;
    private Disposable myDisposable;

    RemoteMappingsEditor(@NotNull NodeJsRunConfiguration configuration, Consumer<NodeJsInterpreterChangeListener> listenerRegistrar) {
      myConfiguration = configuration;
      listenerRegistrar.consume(new NodeJsInterpreterChangeListener() {
        @Override
        public void interpreterChanged(@Nullable NodeJsInterpreter newInterpreter) {
          myDelayedRemoteProblem = null;
          // Guards against interpreter changes that arrive before createEditor has built the
          // field.
          if (myRemoteMappingsField != null && myInterpreterPathConsumer != null) {
            myInterpreterPathConsumer.consume(newInterpreter);
            // Keeps the label in step with the field's visibility after the consumer has handled
            // the new interpreter.
            myRemoteMappingsLabel.setVisible(myRemoteMappingsField.isVisible());
            fireEditorStateChanged();
          }
        }
      });
    }

    /**
     * Nothing is loaded from the configuration; the field's content is driven by the interpreter
     * consumer.
     */
    @Override
    protected void resetEditorFrom(@NotNull NodeJsRunConfiguration configuration) {

    }

    @Override
    protected void applyEditorTo(@NotNull NodeJsRunConfiguration configuration) throws ConfigurationException {

      // A pending remote problem is reported as a warning, not an error.
      if (myDelayedRemoteProblem != null) {
        throw new RuntimeConfigurationWarning(myDelayedRemoteProblem);
      }
    }

    @NotNull
    @Override
    protected JComponent createEditor() {
      NodeJSRemoteInterpreterManager remoteInterpreterManager = NodeJSRemoteInterpreterManager.getInstance();

      myRemoteMappingsLabel = new JBLabel("Path Mappings:");
      // No-op parent handed to the mappings field; disposing it in disposeEditor also disposes
      // whatever is registered under it.
      myDisposable = new Disposable() {
        public void dispose() {
        }
      };
      assert remoteInterpreterManager != null;
      final Pair<TextFieldWithBrowseButton, Consumer<NodeJsInterpreter>> pair =
        remoteInterpreterManager.createRemoteMappingsField(
          myConfiguration.getProject(), myDisposable,
          remoteProblem -> {
            // The field may report a problem later; storing it and firing a state change lets the
            // next apply surface it.
            myDelayedRemoteProblem = remoteProblem;
            fireEditorStateChanged();
          });
      myRemoteMappingsField = pair.first;
      myInterpreterPathConsumer = pair.second;
      final FormBuilder formBuilder = new FormBuilder();

      formBuilder.addLabeledComponent(myRemoteMappingsLabel, myRemoteMappingsField);

      return formBuilder.getPanel();
    }

    @Override
    protected void disposeEditor() {
      super.disposeEditor();
      // Stays null if createEditor never ran.
      if (myDisposable != null) {
        Disposer.dispose(myDisposable);
      }
    }
  }
}
