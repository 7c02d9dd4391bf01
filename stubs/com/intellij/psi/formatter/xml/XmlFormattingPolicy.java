// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.formatter.xml;

import com.intellij.psi.codeStyle.CodeStyleSettings;

public class XmlFormattingPolicy {
  private final CodeStyleSettings settings;

  public XmlFormattingPolicy(CodeStyleSettings settings) { this.settings = settings; }

  public CodeStyleSettings getSettings() { return settings; }
}
