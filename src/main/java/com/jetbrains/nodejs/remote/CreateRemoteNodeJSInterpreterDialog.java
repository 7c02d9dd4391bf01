/*
 * Builds remote Node.js interpreter settings from a form of plain text fields. Before showing the
 * dialog, the caller may pass the ids of interpreters already set up, and may fill the form from
 * existing settings through reset. showAndGet then checks the input, and getData turns the fields
 * into interpreter data and asks the remote machine for the version. createData is the one place
 * that parses the fields, so the duplicate check and the returned data see the same id.
 */
package com.jetbrains.nodejs.remote;

import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkAdditionalData;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkCredentials;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.remote.RemoteSdkException;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.text.SemVer;
import com.intellij.util.ui.FormBuilder;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for an SSH host, user, interpreter path and path mappings ("local=remote", separated by
 * ";"), or for a Docker server in place of the SSH host; on OK the interpreter's version is asked
 * of the remote machine.
 */
final class CreateRemoteNodeJSInterpreterDialog extends DialogWrapper {
  private final Project myProject;
  private final JTextField myHost = field("host");
  private final JTextField myPort = field("port");
  private final JTextField myUser = field("user");
  private final JTextField myInterpreterPath = field("interpreter");
  private final JTextField myMappings = field("mappings");
  private final JTextField myDocker = field("docker");
  /**
   * Stays empty until setExistingSdks is called, so by default no id counts as taken.
   */
  private List<String> myExistingSdks = Collections.emptyList();

  CreateRemoteNodeJSInterpreterDialog(@NotNull Project project) {
    super(project, true);
    myProject = project;
    // The form starts with the standard SSH port and a common interpreter location.
    myPort.setText("22");
    myInterpreterPath.setText("/usr/bin/node");
    setTitle("Configure Remote Node.js Interpreter");
    init();
  }

  private static JTextField field(String name) {
    JTextField field = new JTextField(30);
    field.setName(name);
    return field;
  }

  void setExistingSdks(@NotNull List<String> existingSdks) {
    myExistingSdks = existingSdks;
  }

  @Override
  protected JComponent createCenterPanel() {
    return new FormBuilder()
      .addLabeledComponent(new JLabel("Host:"), myHost)
      .addLabeledComponent(new JLabel("Port:"), myPort)
      .addLabeledComponent(new JLabel("User name:"), myUser)
      .addLabeledComponent(new JLabel("Node.js interpreter path:"), myInterpreterPath)
      .addLabeledComponent(new JLabel("Path mappings:"), myMappings)
      .addLabeledComponent(new JLabel("Docker server:"), myDocker)
      .getPanel();
  }

  /**
   * An interpreter without a host (and no Docker server in its place) or one that is already configured is refused.
   */
  @Override
  public boolean showAndGet() {
    // Checks run after the dialog has closed with OK, so refused input still closes it and the
    // caller sees false, as for Cancel.
    if (!super.showAndGet()) {
      return false;
    }
    if (myHost.getText().isBlank() && myDocker.getText().isBlank()) {
      Messages.showErrorDialog(myProject, "No host given", "Remote Node.js Interpreter");
      return false;
    }
    // The id comes from the same createData that getData uses, so the check applies to the data
    // the caller would get.
    String id = createData().getSdkId();
    if (myExistingSdks.contains(id)) {
      Messages.showErrorDialog(myProject, "Interpreter " + id + " is already configured", "Remote Node.js Interpreter");
      return false;
    }
    return true;
  }

  @NotNull
  NodeJSRemoteSdkAdditionalData getData() {
    NodeJSRemoteSdkAdditionalData data = createData();
    try {
      // A failure or an unknown version leaves the version string null, and the data is still
      // returned.
      SemVer version = NodeJSRemoteInterpreterManager.getInstance().getNodeVersion(myProject, data.getRemoteSdkCredentials(myProject, false));
      data.setVersionString(version == null ? null : version.toString());
    }
    catch (RemoteSdkException e) {
      data.setVersionString(null);
    }
    return data;
  }

  private NodeJSRemoteSdkAdditionalData createData() {
    List<PathMappingSettings.PathMapping> mappings = new ArrayList<>();
    // Entries without '=' or with '=' first are dropped without notice; for "/home/a =
    // /srv/a;;=/x" only /home/a to /srv/a is kept.
    for (String pair : myMappings.getText().split(";")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        mappings.add(new PathMappingSettings.PathMapping(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim()));
      }
    }
    // A port that is not a number falls back to 22; a blank Docker field becomes null rather than
    // an empty name.
    return new NodeJSRemoteSdkAdditionalData(new NodeJSRemoteSdkCredentials(myHost.getText().trim(), StringUtilRt.parseInt(myPort.getText(), 22),
                                                                            myUser.getText().trim(), myInterpreterPath.getText().trim()),
                                             new PathMappingSettings(mappings), StringUtil.nullize(myDocker.getText().trim()));
  }

  /**
   * Fills the fields from an interpreter; false when it cannot be shown here.
   */
  boolean reset(@NotNull NodeJSRemoteSdkAdditionalData data) {
    NodeJSRemoteSdkCredentials credentials = data.getRemoteSdkCredentials(myProject, false);
    myHost.setText(credentials.getHost());
    myPort.setText(String.valueOf(credentials.getPort()));
    myUser.setText(credentials.getUserName());
    myInterpreterPath.setText(credentials.getInterpreterPath());
    // Mappings are written back in the local=remote;… form that createData parses.
    StringBuilder mappings = new StringBuilder();
    for (PathMappingSettings.PathMapping mapping : data.getPathMappings().getPathMappings()) {
      if (mappings.length() > 0) mappings.append(';');
      mappings.append(mapping.getLocalRoot()).append('=').append(mapping.getRemoteRoot());
    }
    myMappings.setText(mappings.toString());
    DockerCredentialsHolder docker = DockerCredentialsHolder.tryGetDockerCredentials(data);
    myDocker.setText(docker == null ? "" : docker.getAccountName());
    // The form can show any interpreter it is given, so the answer is true in every case.
    return true;
  }
}
