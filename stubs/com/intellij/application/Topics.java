// Stand-in for the host platform: written from the callers in this project.
package com.intellij.application;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.messages.Topic;

public class Topics {
  public static <L> MessageBusConnection subscribe(Topic<L> topic, Disposable parentDisposable, L handler) {
    MessageBusConnection connection = parentDisposable == null
                                      ? ApplicationManager.getApplication().getMessageBus().connect()
                                      : ApplicationManager.getApplication().getMessageBus().connect(parentDisposable);
    connection.subscribe(topic, handler);
    return connection;
  }
}
