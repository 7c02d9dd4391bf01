// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Processor;
import java.util.HashMap;
import java.util.Map;

/** Code style options: the common ones per language and the custom ones the registered providers make. */
public class CodeStyleSettings {
  private final Map<Class<?>, CustomCodeStyleSettings> custom = new HashMap<>();
  private final Map<Language, CommonCodeStyleSettings> common = new HashMap<>();

  public <T extends CustomCodeStyleSettings> T getCustomSettings(Class<T> aClass) {
    if (!custom.containsKey(aClass)) {
      for (CodeStyleSettingsProvider provider : CodeStyleSettingsProvider.EXTENSION_POINT_NAME.getExtensionList()) {
        CustomCodeStyleSettings settings = provider.createCustomSettings(this);
        if (settings != null) custom.putIfAbsent(settings.getClass(), settings);
      }
    }
    return aClass.cast(custom.get(aClass));
  }

  public CommonCodeStyleSettings getCommonSettings(Language language) { return common.computeIfAbsent(language, l -> new CommonCodeStyleSettings()); }

  public int getIndentSize() { return 4; }

  private final CommonCodeStyleSettings.IndentOptions indentOptions = new CommonCodeStyleSettings.IndentOptions();

  public CommonCodeStyleSettings.IndentOptions getIndentOptions() { return indentOptions; }

  private final Map<String, CommonCodeStyleSettings.IndentOptions> byExtension = new HashMap<>();

  public CommonCodeStyleSettings.IndentOptions getIndentOptions(String extension) {
    return byExtension.computeIfAbsent(extension, e -> indentOptions.clone());
  }

  /**
   * The project, range, doc-options flag and processor are ignored; only the per-extension options
   * are looked up, while in IntelliJ file indent detection can also decide the result.
   */
  public CommonCodeStyleSettings.IndentOptions getIndentOptionsByFile(Project project, VirtualFile file,
                                                                     TextRange formatRange, boolean ignoreDocOptions,
                                                                     Processor<? super CodeStyleSettings> tooltipProcessor) {
    CommonCodeStyleSettings.IndentOptions options = file == null ? null : byExtension.get(file.getExtension());
    return options != null ? options : indentOptions;
  }
}
