// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import java.util.concurrent.CompletableFuture;

/** The service that makes dialog peers; without a registered one the dialog stays open, with no window, until it is closed (headless). */
public abstract class DialogWrapperPeerFactory {
  public static DialogWrapperPeerFactory getInstance() {
    DialogWrapperPeerFactory factory = ApplicationManager.getApplication().getService(DialogWrapperPeerFactory.class);
    return factory != null ? factory : new Headless();
  }

  public abstract DialogWrapperPeer createPeer(DialogWrapper wrapper, Project project);

  private static final class Headless extends DialogWrapperPeerFactory {
    @Override
    public DialogWrapperPeer createPeer(DialogWrapper wrapper, Project project) {
      return new DialogWrapperPeer() {
        private final CompletableFuture<Object> closed = new CompletableFuture<>();
        @Override public CompletableFuture<?> show() { return closed; }
        @Override public void close() { closed.complete(null); }
      };
    }
  }
}
