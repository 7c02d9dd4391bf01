/*
 * Edits the Docker container settings and an auto-configure flag on a Node.js run configuration,
 * and shows them only when the chosen interpreter resolves to a Docker server. A working copy in
 * myContainerSettings is loaded by resetEditorFrom, changed through the browse dialog or the
 * checkbox, and written back by applyEditorTo without the generated project binding. An
 * interpreter-change listener handed out through the constructor's consumer re-runs the server
 * lookup and toggles visibility. setEnabled and resetFromData use the components built in
 * createEditor, so they rely on it having run first.
 */
package com.jetbrains.nodejs.remote.docker;

import com.intellij.docker.DockerCloudType;
import com.intellij.docker.agent.settings.DockerVolumeBindingImpl;
import com.intellij.docker.remote.DockerContainerSettings;
import com.intellij.docker.remote.DockerCredentialsHolder;
import com.intellij.docker.remote.DockerInterpreterContainerSettingsEditorDialog;
import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterChangeListener;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager;
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.configuration.RemoteServersManager;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBLabel;
import com.intellij.util.Consumer;
import com.intellij.util.ui.FormBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.nodejs.run.NodeJsRunConfiguration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NodeJSRunDockerContainerSettingsEditor extends SettingsEditor<NodeJsRunConfiguration> {
  @NotNull private final Project myProject;
  private TextFieldWithBrowseButton myDockerContainerSettingsField;
  private JBLabel mySettingsLabel;
  private DockerContainerSettings myContainerSettings;
  private RemoteServer<?> myCurrentServer;
  private JBCheckBox myGenerateCheckbox;
  private JBLabel myExplainingImageLabel;

  public NodeJSRunDockerContainerSettingsEditor(NodeJsRunConfiguration nodeJsRunConfiguration,
                                                Consumer<NodeJsInterpreterChangeListener> consumer) {

    myProject = nodeJsRunConfiguration.getProject();
    // The listener hides the controls for no interpreter; for a remote interpreter it resolves the
    // server from its remote URL; for any other it also clears myCurrentServer.
    consumer.consume(new NodeJsInterpreterChangeListener() {
      @Override
      public void interpreterChanged(@Nullable NodeJsInterpreter newInterpreter) {

        if (newInterpreter == null) {
          NodeJSRunDockerContainerSettingsEditor.this.setEnabled(false);
          return;
        }

        if (newInterpreter instanceof NodeJsRemoteInterpreter) {
          resetFromData(((NodeJsRemoteInterpreter)newInterpreter).getRemoteUrl());
        }
        else {
          myCurrentServer = null;
          NodeJSRunDockerContainerSettingsEditor.this.setEnabled(false);
        }
      }
    });
    // Gives the editor a version-1 working copy before any configuration has been loaded.
    myContainerSettings = createSettings();
  }

  @Override
  protected void resetEditorFrom(@NotNull NodeJsRunConfiguration nodeJsRunConfiguration) {
    DockerContainerSettings savedSettings = nodeJsRunConfiguration.getCopyableUserData(DockerContainerSettings.KEY);
    Boolean generateImage = nodeJsRunConfiguration.getCopyableUserData(NodeJSDockerUtil.GENERATE_IMAGE);
    myGenerateCheckbox.setSelected(Boolean.TRUE.equals(generateImage));
    // Edits go to the clone or to fresh settings, not to the object stored on the configuration,
    // until applyEditorTo stores a result.
    myContainerSettings = savedSettings == null ? createSettings() : savedSettings.clone();
    // The generated binding is stripped on apply, so each reset re-adds it when the flag is on.
    if (Boolean.TRUE.equals(generateImage)) {
      addHardcodedMappings();
    }
    // The raw interpreter path of the configuration decides which Docker server, if any, applies.
    resetFromData(nodeJsRunConfiguration.getRawExePath());
  }

  @NotNull
  private static DockerContainerSettings createSettings() {
    DockerContainerSettings dockerContainerSettings = new DockerContainerSettings();
    dockerContainerSettings.setVersion(1);
    return dockerContainerSettings;
  }

  /**
   * Adds at most one generated binding: any existing non-editable binding makes it return early,
   * so toggling the checkbox on again adds no duplicate.
   */
  private void addHardcodedMappings() {
    for (DockerVolumeBindingImpl binding : myContainerSettings.getVolumeBindings()) {
      if (!binding.isEditable()) {
        return;
      }
    }
    DockerVolumeBindingImpl binding = createHardcodedBinding(myProject);
    myContainerSettings.getVolumeBindings().add(binding);
  }

  @NotNull
  public static DockerVolumeBindingImpl createHardcodedBinding(@NotNull Project project) {
    DockerVolumeBindingImpl binding = new DockerVolumeBindingImpl();
    // The project base path in platform-specific form becomes the host side; a null base path
    // becomes an empty string.
    binding.setHostPath(FileUtil.toSystemDependentName(StringUtil.notNullize(project.getBasePath())));
    binding.setContainerPath("/opt/project");
    // Non-editable is the marker that addHardcodedMappings and filterOutHardcodedMappings use to
    // recognise this binding.
    binding.setEditable(false);
    return binding;
  }


  /**
   * With no resolvable server the controls are hidden and the text field keeps its old text;
   * otherwise it shows the working copy as command-line text.
   */
  private void resetFromData(String path) {
    myCurrentServer = tryGetServer(path);
    if (myCurrentServer == null) {
      setEnabled(false);
    }
    else {
      NodeJSRunDockerContainerSettingsEditor.this.setEnabled(true);
      myDockerContainerSettingsField.setText(DockerContainerSettings.settingsToCli(myContainerSettings));
    }
  }

  private void setEnabled(boolean enabled) {
    mySettingsLabel.setVisible(enabled);
    myDockerContainerSettingsField.setVisible(enabled);
    myGenerateCheckbox.setVisible(enabled);
    myExplainingImageLabel.setVisible(enabled);
  }

  /**
   * Walks from interpreter path to SDK additional data, to Docker credentials, to their account
   * name, to the Docker server of that name; a missing step or an ExecutionException yields null.
   */
  @Nullable
  private RemoteServer<?> tryGetServer(String path) {
    NodeJSRemoteInterpreterManager manager = NodeJSRemoteInterpreterManager.getInstance();
    assert manager != null;
    try {
      RemoteSdkAdditionalData data = manager.getRemoteSdkAdditionalData(myProject, path);
      DockerCredentialsHolder credentials = DockerCredentialsHolder.tryGetDockerCredentials(data);
      if (credentials == null) {
        return null;
      }
      String accountName = credentials.getAccountName();
      // A null or empty account name cannot name a server.
      if (!StringUtil.isNotEmpty(accountName)) return null;
      return RemoteServersManager.getInstance().findByName(accountName, DockerCloudType.getInstance());
    }
    catch (ExecutionException e) {
      return null;
    }
  }

  @Override
  protected void applyEditorTo(@NotNull NodeJsRunConfiguration nodeJsRunConfiguration) {
    // Stores the stripped copy, so the generated project binding is never saved with the
    // configuration.
    nodeJsRunConfiguration.putCopyableUserData(DockerContainerSettings.KEY, filterOutHardcodedMappings());
    nodeJsRunConfiguration.putCopyableUserData(NodeJSDockerUtil.GENERATE_IMAGE, myGenerateCheckbox.isSelected());
  }

  @NotNull
  private DockerContainerSettings filterOutHardcodedMappings() {
    // Copies the working settings into a fresh version-1 object, then drops every non-editable
    // binding from that object's list.
    DockerContainerSettings settings = createSettings();
    myContainerSettings.copyTo(settings);
    // Removal goes through the iterator because removing from the list while looping over it would
    // fail.
    Iterator<DockerVolumeBindingImpl> iterator = settings.getVolumeBindings().iterator();
    while (iterator.hasNext()) {
      DockerVolumeBindingImpl binding = iterator.next();
      if (!binding.isEditable()) {
        iterator.remove();
      }
    }
    return settings;
  }

  @NotNull
  @Override
  protected JComponent createEditor() {
    NodeJSRemoteInterpreterManager remoteInterpreterManager = NodeJSRemoteInterpreterManager.getInstance();
    myGenerateCheckbox = new JBCheckBox("Auto configure");
    final String commentText = "Inside Docker container: install packages from package.json, map sources to volume";
    myGenerateCheckbox.setToolTipText(commentText);
    // Unchecking replaces the working copy with a stripped one; checking adds the project binding;
    // the text is refreshed either way.
    myGenerateCheckbox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        if (!myGenerateCheckbox.isSelected()) {
          myContainerSettings = filterOutHardcodedMappings();
        }
        else {
          addHardcodedMappings();
        }
        myDockerContainerSettingsField.setText(DockerContainerSettings.settingsToCli(myContainerSettings));
      }
    });
    myExplainingImageLabel = new JBLabel(commentText);
    myExplainingImageLabel.setForeground(UIUtil.getInactiveTextColor());
    myExplainingImageLabel.setBorder(JBUI.Borders.empty(0, 10, 5, 0));
    mySettingsLabel = new JBLabel("Docker container settings:");
    assert remoteInterpreterManager != null;
    myDockerContainerSettingsField = new TextFieldWithBrowseButton();
    // The text is read-only, so the browse dialog is the only way to change the settings by hand.
    myDockerContainerSettingsField.getTextField().setEditable(false);
    myDockerContainerSettingsField.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The dialog edits a clone; the working copy is replaced only when the dialog returns
        // true, so cancelling discards the changes.
        DockerContainerSettings settings = myContainerSettings.clone();
        DockerInterpreterContainerSettingsEditorDialog dialog =
          new DockerInterpreterContainerSettingsEditorDialog(myProject, myCurrentServer, settings);

        if (dialog.showAndGet()) {
          myContainerSettings = settings;
          myDockerContainerSettingsField.setText(DockerContainerSettings.settingsToCli(myContainerSettings));
        }
      }
    });
    FormBuilder formBuilder = new FormBuilder();
    formBuilder.addLabeledComponent(mySettingsLabel, myDockerContainerSettingsField);
    formBuilder.addComponent(myGenerateCheckbox);
    formBuilder.addComponent(myExplainingImageLabel);
    return formBuilder
      .getPanel();
  }
}
