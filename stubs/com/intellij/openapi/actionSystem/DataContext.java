// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

import java.util.Map;

@FunctionalInterface
public interface DataContext {

  Object getData(String dataId);

  default <T> T getData(DataKey<T> key) { return key.getData(this); }

  static DataContext of(Map<String, Object> values) { return values::get; }
}
