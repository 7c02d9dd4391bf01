// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.util.Consumer;

import javax.swing.JComponent;

/** Shows the path mappings of the chosen remote server. */
public abstract class RemoteMappingsField {
  private final TextFieldWithBrowseButton field = new TextFieldWithBrowseButton();

  protected RemoteMappingsField(Project project, String languageId, Consumer<String> errorConsumer, Disposable parent) {}

  public abstract JComponent getDescriptionComponent(String serverId);

  public void updateServerId(String serverId, RemoteSdkAdditionalData data) {
    field.setText(data.getPathMappings() == null ? "" : data.getPathMappings().getPathMappings().toString());
    field.setVisible(true);
  }

  public void clearAndHide() {
    field.setText("");
    field.setVisible(false);
  }

  public TextFieldWithBrowseButton getField() { return field; }
}
