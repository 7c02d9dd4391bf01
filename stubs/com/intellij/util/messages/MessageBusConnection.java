// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.messages;

import com.intellij.openapi.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageBusConnection implements Disposable {
  private final MessageBus bus;
  private final List<Map.Entry<Topic<?>, Object>> subscriptions = new ArrayList<>();

  MessageBusConnection(MessageBus bus) { this.bus = bus; }

  public <L> void subscribe(Topic<L> topic, L handler) {
    synchronized (bus.handlers) {
      bus.handlers.computeIfAbsent(topic, k -> new ArrayList<>()).add(handler);
    }
    subscriptions.add(Map.entry(topic, handler));
  }

  public void disconnect() {
    synchronized (bus.handlers) {
      for (Map.Entry<Topic<?>, Object> s : subscriptions) {
        List<Object> list = bus.handlers.get(s.getKey());
        if (list != null) list.remove(s.getValue());
      }
    }
    subscriptions.clear();
  }

  @Override public void dispose() { disconnect(); }
}
