// Stand-in for the host platform: written from the callers in this project.
package com.intellij.application.options;

import com.intellij.psi.codeStyle.CodeStyleSettings;

import javax.swing.JComponent;

public abstract class CodeStyleAbstractPanel {
  private final CodeStyleSettings settings;

  protected CodeStyleAbstractPanel(CodeStyleSettings settings) { this.settings = settings; }

  protected CodeStyleSettings getSettings() { return settings; }

  public abstract JComponent getPanel();

  public abstract void apply(CodeStyleSettings settings);

  public abstract boolean isModified(CodeStyleSettings settings);

  public abstract void resetImpl(CodeStyleSettings settings);
}
