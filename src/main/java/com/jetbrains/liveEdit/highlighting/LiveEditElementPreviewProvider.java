package com.jetbrains.liveEdit.highlighting;

import com.intellij.openapi.util.Key;

/**
 * A file can name its own highlight executor under this key.
 */
public final class LiveEditElementPreviewProvider {
  /**
   * Typed, so only an executor can be stored under this key.
   */
  public static final Key<ElementHighlightExecutor> CUSTOM_HIGHLIGHT_EXECUTOR_KEY = Key.create("liveEdit.customHighlightExecutor");
}
