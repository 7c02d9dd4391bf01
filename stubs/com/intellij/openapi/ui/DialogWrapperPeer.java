// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import java.util.concurrent.CompletableFuture;

public abstract class DialogWrapperPeer {
  public abstract CompletableFuture<?> show();

  public abstract void close();
}
