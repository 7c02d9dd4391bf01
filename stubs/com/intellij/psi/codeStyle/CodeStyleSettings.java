// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Processor;

import java.util.HashMap;
import java.util.Map;

/** Code style: default indent options and per file-extension ones. */
public class CodeStyleSettings {
  private final CommonCodeStyleSettings.IndentOptions defaultIndentOptions = new CommonCodeStyleSettings.IndentOptions();
  private final Map<String, CommonCodeStyleSettings.IndentOptions> byExtension = new HashMap<>();

  public CommonCodeStyleSettings.IndentOptions getIndentOptions() { return defaultIndentOptions; }

  public CommonCodeStyleSettings.IndentOptions getIndentOptions(String extension) {
    return byExtension.computeIfAbsent(extension, e -> defaultIndentOptions.clone());
  }

  public CommonCodeStyleSettings.IndentOptions getIndentOptionsByFile(Project project, VirtualFile file, TextRange formatRange,
                                                                     boolean ignoreDocOptions, Processor<? super CodeStyleSettings> tooltipProcessor) {
    CommonCodeStyleSettings.IndentOptions options = file == null ? null : byExtension.get(file.getExtension());
    return options != null ? options : defaultIndentOptions;
  }
}
