// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi;

public interface Disposable {
  void dispose();

  interface Parent extends Disposable {
    void beforeTreeDispose();
  }
}
