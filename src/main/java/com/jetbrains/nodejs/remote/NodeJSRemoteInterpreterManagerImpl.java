/*
 * Manages the remote Node.js interpreters kept in the NodeRemoteInterpreters service: it creates
 * and edits them through a dialog, looks them up by id, resolves their credentials, probes the
 * node version and launches remote processes over SSH with port forwarding. It also builds path
 * mappings, file transfer settings and a UI mappings field for them. Every id lookup goes through
 * getRemoteSdkAdditionalDataImpl, which compares ids after normalizing path separators. Public
 * lookups turn a missing interpreter into a RemoteSdkException or ExecutionException, except the
 * cached-version query, which returns null.
 */
package com.jetbrains.nodejs.remote;

import com.google.common.base.Function;
import com.intellij.execution.ExecutionBundle;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.idea.RareLogger;
import com.intellij.javascript.nodejs.NodeFileTransfer;
import com.intellij.javascript.nodejs.NodeUIUtil;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkAdditionalData;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkCredentials;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.CredentialsTypeUtil;
import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.remote.RemoteSdkCredentialsProducer;
import com.intellij.remote.RemoteSdkException;
import com.intellij.remote.WebDeploymentCredentialsHolder;
import com.intellij.remote.ext.CredentialsCase;
import com.intellij.remote.ext.CredentialsTypeEx;
import com.intellij.ssh.ConnectionBuilder;
import com.intellij.ssh.DialogSshSudoPasswordStringProvider;
import com.intellij.ssh.RemoteCredentialsUtil;
import com.intellij.ssh.SshSession;
import com.intellij.ssh.SshTransportException;
import com.intellij.ssh.process.SshExecProcess;
import com.intellij.util.Consumer;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.text.SemVer;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.plugins.remotesdk.RemoteSdkCredentialsProducerImpl;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.ui.MappingsGatherer;
import com.jetbrains.plugins.remotesdk.ui.RemoteMappingsField;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class NodeJSRemoteInterpreterManagerImpl extends NodeJSRemoteInterpreterManager {
  /**
   * Logger used for failed version probes and for port-forwarding errors, which are logged at info
   * level.
   */
  private static final Logger LOG =
    RareLogger.wrap(Logger.getInstance("#com.jetbrains.nodejs.remote.NodeJSRemoteInterpreterManagerImpl"), false);

  /**
   * Language key passed to MappingsGatherer and RemoteMappingsField, so the mappings gathered and
   * shown are the ones recorded for Node.js.
   */
  public static final String NODE_JS = "NodeJS";

  @NotNull
  private static NodeRemoteInterpreters getRemoteInterpreterService() {
    return ServiceManager.getService(NodeRemoteInterpreters.class);
  }

  public RemoteSdkCredentialsProducer<NodeJSRemoteSdkCredentials> getRemoteSdkCredentialsProducer(
    Function<RemoteCredentials, NodeJSRemoteSdkCredentials> credentialsTransformer,
    RemoteConnectionCredentialsWrapper connectionWrapper) {
    // Wraps the caller's credentials transformer and connection wrapper in the shared remote SDK
    // producer.
    return new RemoteSdkCredentialsProducerImpl<>(credentialsTransformer, connectionWrapper, true);
  }

  @Nullable
  public String createRemoteInterpreter(Project project) {
    // The dialog receives the ids already stored. On OK the new data is added to the service and
    // its id is returned; on cancel nothing is stored and null is returned.
    final CreateRemoteNodeJSInterpreterDialog dialog = new CreateRemoteNodeJSInterpreterDialog(project);
    dialog.setExistingSdks(getRemoteInterpreters());
    if (dialog.showAndGet()) {
      final NodeJSRemoteSdkAdditionalData data = dialog.getData();
      getRemoteInterpreterService().add(data);
      return data.getSdkId();
    }
    else {
      return null;
    }
  }

  @Override
  public List<String> getRemoteInterpreters() {
    final List<NodeJSRemoteSdkAdditionalData> interpreters = getRemoteInterpreterService().getInterpreters();
    // Returns a shared empty list when nothing is stored; otherwise it returns a new mutable list
    // of ids in service order, which editRemoteInterpreter then modifies.
    if (interpreters.isEmpty()) {
      return Collections.emptyList();
    }

    final List<String> result = new ArrayList<>();
    for (NodeJSRemoteSdkAdditionalData interpreter : interpreters) {
      result.add(interpreter.getSdkId());
    }
    return result;
  }

  @Nullable
  public SemVer getNodeVersionCached(@NotNull NodeJsRemoteInterpreter interpreter) {
    try {
      // Reads the version string stored with the interpreter instead of running node. The project
      // is null, so the web-deployment check is skipped, and an unknown interpreter yields null.
      final NodeJSRemoteSdkAdditionalData data = getRemoteSdkAdditionalData(null, interpreter.getRemoteUrl());
      return SemVer.parseFromText(data.getVersionString());
    }
    catch (ExecutionException e) {
      return null;
    }
  }

  @Nullable
  @Override
  public SemVer getNodeVersion(@Nullable Project project, @NotNull NodeJSRemoteSdkCredentials credentials) throws RemoteSdkException {
    // Runs "<interpreterPath> -v" on the remote host through the interpreter's own credentials.
    final GeneralCommandLine commandLine = new GeneralCommandLine(credentials.getInterpreterPath(), "-v");
    final ProcessOutput output = RemoteSdkUtil.getProcessOutput(project, credentials, commandLine);
    if (output.getExitCode() == 0) {
      final String stdout = output.getStdout().trim();
      // Node prints its version with a leading "v", so output such as "v8.9.4\n" is trimmed and
      // stripped to "8.9.4" before parsing.
      return SemVer.parseFromText(StringUtil.trimStart(stdout, "v"));
    } else {
      // A non-zero exit is not treated as an error: stderr is logged and null is returned.
      LOG.info("Can not get node version for path: " + credentials.getInterpreterPath() +
               ", process exit code = " + output.getExitCode() + "\n" + output.getStderr());
      return null;
    }
  }

  @NotNull
  public NodeJSRemoteSdkCredentials getCredentialsByInterpreter(@NotNull NodeJsRemoteInterpreter interpreter)
    throws RemoteSdkException, InterruptedException {

    // An unknown interpreter URL becomes a RemoteSdkException, and an ExecutionException from
    // credential resolution is rewrapped with the same message, so callers only handle
    // RemoteSdkException and InterruptedException.
    final NodeJSRemoteSdkAdditionalData data = getRemoteSdkAdditionalDataImpl(interpreter.getRemoteUrl());
    if (data == null) {
      throw remoteInterpreterNotFound(interpreter);
    }
    try {
      return data.getRemoteSdkCredentials();
    }
    catch (ExecutionException e) {
      throw new RemoteSdkException(e.getMessage(), e);
    }
  }

  @NotNull
  @Override
  public NodeJSRemoteSdkAdditionalData getRemoteSdkAdditionalData(@Nullable Project project, @NotNull String interpreterId)
    throws ExecutionException {
    NodeJSRemoteSdkAdditionalData data = getRemoteSdkAdditionalDataImpl(interpreterId);
    if (data == null) {
      throw remoteInterpreterNotFound(interpreterId);
    }
    // The deployment check runs only when a project is given and the connection uses web
    // deployment; other connection types are returned unchecked.
    if (project != null && data.getRemoteConnectionType() == CredentialsType.WEB_DEPLOYMENT) {
      return checkDeploymentExists(project, interpreterId, data);
    }
    return data;
  }

  @NotNull
  private static NodeJSRemoteSdkAdditionalData checkDeploymentExists(@Nullable Project project,
                                                                     @NotNull String interpreterId,
                                                                     @NotNull NodeJSRemoteSdkAdditionalData data)
    throws ExecutionException {
    // switchType calls only the matching case, so the holder stays empty unless the credentials
    // really are web-deployment credentials.
    Ref<WebDeploymentCredentialsHolder> holder = Ref.create();
    data.connectionCredentials().switchType(new CredentialsCase.WebDeployment() {
      @Override
      public void process(WebDeploymentCredentialsHolder credentials) {
        holder.set(credentials);
      }
    });
    if (!holder.isNull()) {
      String serverConfigId = holder.get().getWebServerConfigId();
      List<WebServerConfig> list = RemoteSdkUtil.getSftpServerList(project);
      // The interpreter is accepted only if the project's SFTP server list holds a config whose id
      // equals the stored one. An empty holder or no match both fall through to the exception.
      for (WebServerConfig config : list) {
        if (Comparing.equal(config.getId(), serverConfigId)) {
          return data;
        }
      }
    }
    throw new RemoteSdkException("There is no deployment configuration for remote interpreter " + interpreterId);
  }
  
  @Nullable
  private static NodeJSRemoteSdkAdditionalData getRemoteSdkAdditionalDataImpl(@NotNull String interpreterId) {
    // Both sides are normalized to forward slashes, so an id written with backslashes still
    // matches. The first match wins, and null means no interpreter has that id.
    String id = FileUtil.toSystemIndependentName(interpreterId);
    for (NodeJSRemoteSdkAdditionalData data : getRemoteInterpreterService().getInterpreters()) {
      if (StringUtil.equals(FileUtil.toSystemIndependentName(data.getSdkId()), id)) {
        return data;
      }
    }
    return null;
  }

  @NotNull
  @Override
  public OSProcessHandler createProcessHandler(@NotNull final Project project,
                                                      @NotNull GeneralCommandLine commandLine,
                                                      @NotNull NodeJsRemoteInterpreter interpreter,
                                                      @NotNull final List<Integer> ports)
    throws InterruptedException, RemoteSdkException {
    final NodeJSRemoteSdkCredentials credentials = getCredentialsByInterpreter(interpreter);
    ConnectionBuilder connectionBuilder = RemoteCredentialsUtil.connectionBuilder(credentials, project);
    // A pseudo-terminal is always allocated for the remote command.
    com.intellij.ssh.ProcessBuilder builder = RemoteCredentialsUtil.processBuilder(connectionBuilder, commandLine)
      .withAllocatePty(true);
    // Sudo is used only when this registry flag is on (default off); the sudo password is asked
    // for through a dialog tied to these credentials.
    if (Registry.is("nodejs.run.remote.interpreter.with.sudo", false)) {
      builder = builder.withSudo(true, new DialogSshSudoPasswordStringProvider(credentials));
    }
    SshExecProcess process = builder.start(60);
    // The session is captured before the handler exists, so the listener below can open and close
    // tunnels on the same SSH session that runs the process.
    final SshSession runProcessSession = process.getSession();
    KillableColoredProcessHandler handler = new KillableColoredProcessHandler(process, commandLine.getCommandLineString());
    handler.addProcessListener(new ProcessAdapter() {
      @Override
      public void startNotified(@NotNull ProcessEvent event) {
        try {
          for (Integer port : ports) {
            // Each port is forwarded to the same number on the remote localhost, e.g. local 9229
            // to remote localhost:9229, so tools connect locally as if the process ran there.
            runProcessSession.addLocalTunnel(port, "localhost", port);
          }
        }
        catch (SshTransportException e) {
          String message = "Unable to forward port: " + e.getMessage();
          NodeUIUtil.balloonInfo(project, message, null, MessageType.WARNING);
          LOG.info(message, e);
          // If any tunnel cannot be opened, the process is killed after the user is warned, so it
          // does not keep running without its forwarded ports.
          handler.killProcess();
        }
      }

      @Override
      public void processWillTerminate(@NotNull ProcessEvent event, boolean willBeDestroyed) {
        try {
          for (Integer port : ports) {
            // Tunnels are removed just before termination; a failure here only warns and logs,
            // since the process is ending anyway.
            runProcessSession.removeLocalTunnel(port);
          }
        }
        catch (SshTransportException e) {
          String message = "Unable to remove port forwarding: " + e.getMessage();
          NodeUIUtil.balloonInfo(project, message, null, MessageType.WARNING);
          LOG.info(message, e);
        }
      }
    });
    return handler;
  }

  @NotNull
  private static RemoteSdkException remoteInterpreterNotFound(@NotNull NodeJsRemoteInterpreter interpreter) {
    return remoteInterpreterNotFound(interpreter.getRemoteUrl());
  }

  @NotNull
  private static RemoteSdkException remoteInterpreterNotFound(@NotNull String interpreterId) {
    // Shared message for both lookup failures; the id is the interpreter's remote URL.
    return new RemoteSdkException("Remote interpreter " + interpreterId + " is not found.");
  }

  @NotNull
  @Override
  public PathMappingSettings setupMappings(@NotNull Project project, @NotNull RemoteSdkAdditionalData data) throws ExecutionException {
    List<PathMappingSettings.PathMapping> list;
    try {
      // Disabled mappings are left out and user-defined ones are included. An interruption while
      // gathering is rethrown as an ExecutionException so callers handle a single exception type.
      list = new MappingsGatherer(project, data, NODE_JS)
        .addDisabled(false)
        .addUserDefined(true).assemble();
    }
    catch (InterruptedException e) {
      throw new ExecutionException(e);
    }
    return new PathMappingSettings(list);
  }

  private static boolean notMappedInternally(@NotNull RemoteSdkAdditionalData data) {
    // True for SSH-host and web-deployment connections. getFileTransfer passes the negation as the
    // last constructor argument of NodeRemoteTransferImpl.
    return CredentialsType.SSH_HOST.equals(data.getRemoteConnectionType()) ||
           CredentialsType.WEB_DEPLOYMENT.equals(data.getRemoteConnectionType());
  }

  @NotNull
  @Override
  public NodeFileTransfer getFileTransfer(@NotNull Project project, @NotNull RemoteSdkAdditionalData data) throws ExecutionException {
    try {
      // Mappings are gathered first; the transfer config is then built from credentials resolved
      // for this project.
      final PathMappingSettings pathMappingSettings = setupMappings(project, data);
      return new NodeRemoteTransferImpl(project, null,
                                        RemoteSdkUtil.newHelpersTransferConfigFromRemoteCredentials(
                                          data.getRemoteSdkCredentials(project, false)),
                                        pathMappingSettings, !notMappedInternally(data));
    }
    catch (InterruptedException e) {
      throw new ExecutionException(e);
    }
  }

  public void deleteRemoteInterpreter(String  id) {
    getRemoteInterpreterService().delete(id);
  }

  public String editRemoteInterpreter(Project project, String id) {
    // The list given to the dialog excludes the interpreter being edited, so its own id is not
    // counted among the other existing interpreters.
    List<String> interpreters = getRemoteInterpreters();
    interpreters.remove(id);
    NodeJSRemoteSdkAdditionalData existing = getRemoteSdkAdditionalDataImpl(id);
    if(existing == null) return null;
    CredentialsType credentialsType = existing.connectionCredentials().getRemoteConnectionType();
    // An interpreter whose credentials type is no longer supported for Node.js cannot be edited:
    // an error dialog is shown and null is returned.
    if (!CredentialsTypeUtil.isCredentialsTypeSupportedForLanguage(credentialsType, NodeJSCredentialsContribution.class)) {
      Messages.showErrorDialog(project, ExecutionBundle.message("remote.interpreter.cannot.load.interpreter.message", credentialsType.getName()),
                               ExecutionBundle.message("remote.interpreter.cannot.load.interpreter.title"));
      return null;
    }
    final CreateRemoteNodeJSInterpreterDialog dialog = new CreateRemoteNodeJSInterpreterDialog(project);
    dialog.setExistingSdks(interpreters);
    // If the dialog cannot load the existing data, it is never shown, so its disposable is
    // released here before returning null.
    if(!dialog.reset(existing)) {
      Disposer.dispose(dialog.getDisposable());
      return null;
    }
    if (dialog.showAndGet()) {
      final NodeJSRemoteSdkAdditionalData data = dialog.getData();
      // The old entry is deleted and the edited data added, so the returned id may differ from the
      // id passed in.
      getRemoteInterpreterService().delete(existing.getSdkId());
      getRemoteInterpreterService().add(data);
      return data.getSdkId();
    }
    else {
      return null;
    }
  }

  @Override
  public Pair<TextFieldWithBrowseButton, Consumer<NodeJsInterpreter>> createRemoteMappingsField(@NotNull Project project,
                                                                                               @NotNull Disposable disposable,
                                                                                               @NotNull Consumer<String> errorConsumer) {
    final RemoteMappingsField field = new RemoteMappingsField(project, NODE_JS, errorConsumer, disposable) {
      @NotNull
      @Override
      public JComponent getDescriptionComponent(@NotNull String serverId) {
        // getRGB includes the alpha byte, so the 8-digit hex string is cut to its last six digits,
        // e.g. "ff808080" becomes "808080" for the CSS color. The link opens the "remote.mappings"
        // help topic.
        return SwingHelper.createHtmlLabel("<a href=\"#\">Path mappings</a> <font style=\"color:#" +
                                           Integer.toHexString(UIUtil.getInactiveTextColor().getRGB()).substring(2) +
                                           "\">for Run/Debug Configurations on " +
                                           serverId +
                                           "</font>", null,
                                           (ignored) -> HelpManager.getInstance().invokeHelp("remote.mappings"));
      }
    };
    Consumer<NodeJsInterpreter> changesListener = (interpreter) -> {
      // Any non-remote interpreter, including null, clears and hides the field.
      final NodeJsRemoteInterpreter remoteInterpreter = NodeJsRemoteInterpreter.tryCast(interpreter);
      if(remoteInterpreter != null) {
        try {
          RemoteSdkAdditionalData data = getRemoteSdkAdditionalData(project, remoteInterpreter.getRemoteUrl());
          CredentialsType type = data.getRemoteConnectionType();
          // Types that are not CredentialsTypeEx are always shown; extended types are shown only
          // when they support browsing, otherwise the field is hidden.
          if (!(type instanceof CredentialsTypeEx) || ((CredentialsTypeEx)type).isBrowsingAvailable()) {
            if (data.connectionCredentials() != null) {
              field.updateServerId(data.connectionCredentials().getId(), data);
            }
          }
          else {
            field.clearAndHide();
          }
        }
        catch (ExecutionException e) {
          // Lookup failures such as a missing interpreter or deployment config are reported
          // through errorConsumer instead of being thrown.
          errorConsumer.consume(e.getMessage());
        }
      }
      else {
        field.clearAndHide();
      }
    };
    // The caller passes interpreter changes to the returned consumer so that the text field
    // follows the selected interpreter.
    return Pair.create(field.getField(), changesListener);
  }

}
