package com.jetbrains.liveEdit.rangeValue;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.css.CssDeclaration;
import com.jetbrains.liveEdit.ApplicationInspector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a value of a CSS declaration in the running pages as it is being chosen, without editing
 * the file; revert() gives the pages the declaration's own value back.
 */
public class RangeValueSynchronizer {
  private final Project project;
  private final VirtualFile file;
  /**
   * The declaration's text is read again on each revert, so edits made since creation are what
   * gets restored.
   */
  private final CssDeclaration declaration;

  public RangeValueSynchronizer(@NotNull Project project, @NotNull VirtualFile file, @NotNull CssDeclaration declaration) {
    this.project = project;
    this.file = file;
    this.declaration = declaration;
  }

  public void sync(@Nullable String value) {
    // A null value is passed on as is.
    ApplicationInspector.getInstance().setCssProperty(project, file, declaration, value);
  }

  public void revert() {
    // The declaration reads "name: value".
    String text = declaration.getText();
    // The text after the first colon is trimmed. For example, "margin: 0 4px" gives "0 4px".
    // Without a colon the index is -1, so the whole text is used.
    ApplicationInspector.getInstance().setCssProperty(project, file, declaration, text.substring(text.indexOf(':') + 1).trim());
  }
}
