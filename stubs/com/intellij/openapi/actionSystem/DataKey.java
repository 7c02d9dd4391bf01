// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.actionSystem;

public final class DataKey<T> {
  private final String name;

  private DataKey(String name) { this.name = name; }

  public static <T> DataKey<T> create(String name) { return new DataKey<>(name); }

  public String getName() { return name; }

  @SuppressWarnings("unchecked")
  public T getData(DataContext context) { return context == null ? null : (T)context.getData(name); }

  public boolean is(String dataId) { return name.equals(dataId); }

  @SuppressWarnings("unchecked")
  public T getData(DataProvider provider) { return provider == null ? null : (T)provider.getData(name); }
}
