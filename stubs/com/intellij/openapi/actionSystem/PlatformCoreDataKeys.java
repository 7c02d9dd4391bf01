// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.module.Module;
import java.awt.Component;

public final class PlatformCoreDataKeys {
  public static final DataKey<Component> CONTEXT_COMPONENT = DataKey.create("contextComponent");

  private PlatformCoreDataKeys() {}

  public static final DataKey<Module> MODULE = DataKey.create("module");

  public static final DataKey<Object> SELECTED_ITEM = DataKey.create("selectedItem");

  public static final DataKey<Object[]> SELECTED_ITEMS = DataKey.create("selectedItems");
}
