/*
 * Holds the live-edit settings for Node and Chrome, which the platform persists under the
 * LiveEditOptions name in editor.xml. getState hands the live object itself to the serializer.
 * loadState copies a stored instance's bean properties into this one, then re-applies element
 * highlighting to ElementHighlighter. The deprecated accessors keep older stored attributes
 * readable: their getters report fixed values, while their setters turn a legacy value into the
 * newer per-target fields when state is loaded.
 */
package com.jetbrains.liveEdit;

import com.intellij.javascript.debugger.execution.ILiveEditOptions;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.util.xmlb.XmlSerializerUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.jetbrains.liveEdit.highlighting.ElementHighlighter;

import org.jetbrains.annotations.NotNull;

@State(name = "LiveEditOptions", storages = @Storage("editor.xml"))
public class LiveEditOptions implements PersistentStateComponent<LiveEditOptions>, ILiveEditOptions {
  /**
   * The cast assumes the ILiveEditOptions service is registered with this class; any other
   * implementation would throw ClassCastException here.
   */
  public static LiveEditOptions getInstance() {
    return (LiveEditOptions)ServiceManager.getService(ILiveEditOptions.class);
  }

  /**
   * Default delay for both Node and Chrome; the legacy setAutoDelay treats this exact value as
   * meaning no change.
   */
  static final int DEFAULT_AUTO_DELAY = 600;

  private boolean nodeUpdateOnChanges = false;
  private int nodeAutoDelay = DEFAULT_AUTO_DELAY;

  private boolean chromeUpdateOnChanges = true;

  private boolean chromeUpdateJSOnChanges = false;
  private int chromeAutoDelay = DEFAULT_AUTO_DELAY;

  private boolean elementHighlighting = false;
  private boolean restartIfHotSwapFailed;

  private boolean useJBChromeExtension = false;
  private boolean updateFilesToCompile = false;

  /**
   * @deprecated use {@link #nodeUpdateOnChanges}, {@link #chromeUpdateOnChanges}, {@link #useJBChromeExtension} instead
   */
  @Attribute
  @Deprecated
  public UpdatePolicy getUpdatePolicy() {
    return UpdatePolicy.MANUAL;
  }

  /**
   * @deprecated use {@link #nodeUpdateOnChanges}, {@link #chromeUpdateOnChanges}, {@link #useJBChromeExtension} instead
   */
  @Deprecated
  public void setUpdatePolicy(UpdatePolicy value) {
    // Only AUTO has an effect, and it turns on all three newer flags; MANUAL or null leaves the
    // current values as they are, since the getter always reports MANUAL.
    if (value == UpdatePolicy.AUTO) {
      chromeUpdateOnChanges = true;
      useJBChromeExtension = true;
      nodeUpdateOnChanges = true;
    }
  }

  /**
   * @deprecated use {@link #nodeAutoDelay} or {@link #chromeAutoDelay}
   */
  @Attribute
  @Deprecated
  public int getAutoDelay() {
    return DEFAULT_AUTO_DELAY;
  }

  /**
   * @deprecated use {@link #nodeAutoDelay} or {@link #chromeAutoDelay}
   */
  @Deprecated
  public void setAutoDelay(int value) {
    // A legacy value equal to the default is ignored, so it cannot overwrite separately stored
    // delays; for example 1000 sets both the Node and Chrome delays to 1000, while 600 changes
    // neither.
    if (value != DEFAULT_AUTO_DELAY) {
      chromeAutoDelay = value;
      nodeAutoDelay = value;
    }
  }

  /**
   * @deprecated use {@link #nodeUpdateOnChanges}, {@link #chromeUpdateOnChanges}, {@link #useJBChromeExtension} instead
   */
  @Deprecated
  public void setLiveEditing(boolean value) {
    // Only the extension and Node flags follow the legacy value; chromeUpdateOnChanges is left
    // untouched.
    useJBChromeExtension = value;
    nodeUpdateOnChanges = value;
  }

  @Attribute
  public boolean isNodeUpdateOnChanges() {
    return nodeUpdateOnChanges;
  }

  public void setNodeUpdateOnChanges(boolean nodeUpdateOnChanges) {
    this.nodeUpdateOnChanges = nodeUpdateOnChanges;
  }

  @Attribute
  public int getNodeAutoDelay() {
    return nodeAutoDelay;
  }

  public void setNodeAutoDelay(int nodeAutoDelay) {
    this.nodeAutoDelay = nodeAutoDelay;
  }

  /**
   * @deprecated use {@link #isUseJBChromeExtension}
   */
  @Attribute
  @Deprecated
  public boolean isChromeUpdateApp() {
    // Always false, so this legacy attribute carries no state; the real value lives in
    // useJBChromeExtension.
    return false;
  }

  /**
   * @deprecated use {@link #setUseJBChromeExtension}
   */
  @Deprecated
  public void setChromeUpdateApp(boolean chromeUpdateApp) {
    this.useJBChromeExtension = chromeUpdateApp;
  }

  @Attribute
  public boolean isUseJBChromeExtension() {
    return useJBChromeExtension;
  }

  public void setUseJBChromeExtension(boolean useJBChromeExtension) {
    this.useJBChromeExtension = useJBChromeExtension;
  }

  @Attribute
  public boolean isChromeUpdateOnChanges() {
    return chromeUpdateOnChanges;
  }

  public void setChromeUpdateOnChanges(boolean chromeUpdateOnChanges) {
    this.chromeUpdateOnChanges = chromeUpdateOnChanges;
  }

  @Attribute
  public boolean isChromeUpdateJSOnChanges() {
    return chromeUpdateJSOnChanges;
  }

  public void setChromeUpdateJSOnChanges(boolean chromeUpdateJSOnChanges) {
    this.chromeUpdateJSOnChanges = chromeUpdateJSOnChanges;
  }

  @Attribute
  public int getChromeAutoDelay() {
    return chromeAutoDelay;
  }

  public void setChromeAutoDelay(int chromeAutoDelay) {
    this.chromeAutoDelay = chromeAutoDelay;
  }

  public void setElementHighlighting(boolean value) {
    setElementHighlighting(value, false);
  }

  public boolean isElementHighlighting() {
    return elementHighlighting;
  }

  /**
   * Returns early when the value is unchanged, so ElementHighlighter is not told again; only user
   * operations push the change to it, and the one-argument overload never does.
   */
  public void setElementHighlighting(boolean value, boolean userOperation) {
    if (elementHighlighting == value) return;

    elementHighlighting = value;
    if (userOperation) {
      ElementHighlighter.getInstance().setEnabled(value);
    }
  }

  @Attribute
  public boolean isRestartIfHotSwapFailed() {
    return restartIfHotSwapFailed;
  }

  public void setRestartIfHotSwapFailed(boolean restartIfHotSwapFailed) {
    this.restartIfHotSwapFailed = restartIfHotSwapFailed;
  }

  @Attribute
  public boolean isUpdateFilesToCompile() {
    return updateFilesToCompile;
  }

  public void setUpdateFilesToCompile(boolean updateFilesToCompile) {
    this.updateFilesToCompile = updateFilesToCompile;
  }

  @Override
  public LiveEditOptions getState() {
    return this;
  }

  @Override
  public void loadState(@NotNull LiveEditOptions state) {
    // Copying into this instance instead of replacing it keeps the service object that callers
    // already hold; highlighting is then pushed to ElementHighlighter unconditionally, whatever
    // value was loaded.
    XmlSerializerUtil.copyBean(state, this);
    ElementHighlighter.getInstance().setEnabled(elementHighlighting);
  }
}
