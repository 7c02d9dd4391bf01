/*
 * Builds the Live Edit settings page: ConfigurableBase connects a new LiveEditConfigurableUi to
 * the shared LiveEditOptions.
 */
package com.jetbrains.liveEdit;

import com.intellij.openapi.options.ConfigurableBase;
import org.jetbrains.annotations.NotNull;

/**
 * The "Live Edit" settings page over the stored options.
 */
public final class LiveEditConfigurable extends ConfigurableBase<LiveEditConfigurableUi, LiveEditOptions> {
  public LiveEditConfigurable() {
    // The arguments are the configurable's id, its localized display name and its help topic.
    super("settings.javascript.liveedit", LiveEditBundle.message("settings.display.name"), "reference.settings.ide.settings.web.browsers.edit");
  }

  @Override
  protected @NotNull LiveEditOptions getSettings() {
    return LiveEditOptions.getInstance();
  }

  @Override
  protected @NotNull LiveEditConfigurableUi createUi() {
    return new LiveEditConfigurableUi();
  }
}
