// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

public interface GenericListComponentUpdater<T> {}
