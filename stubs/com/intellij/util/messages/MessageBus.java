// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.messages;

import com.intellij.idea.ComponentFactory;
import com.intellij.idea.PluginDescriptor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers a published call to the subscribers of its topic, and to the listeners the descriptor registers for it. */
public class MessageBus {
  private final MessageBus parent;
  private final Project project;
  private final List<MessageBus> children = new CopyOnWriteArrayList<>();
  final Map<Topic<?>, List<Object>> handlers = new HashMap<>();
  private final Map<Class<?>, List<Object>> registered = new HashMap<>();

  public MessageBus(MessageBus parent, Project project) {
    this.parent = parent;
    this.project = project;
    if (parent != null) parent.children.add(this);
  }

  public MessageBusConnection connect() { return new MessageBusConnection(this); }

  public MessageBusConnection connect(Disposable parentDisposable) {
    MessageBusConnection connection = connect();
    Disposer.register(parentDisposable, connection);
    return connection;
  }

  @SuppressWarnings("unchecked")
  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> cls = topic.getListenerClass();
    return (L)Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      // A boolean call is a vote: true unless a receiver answers false (a veto).
      boolean vote = true;
      for (Object handler : receivers(topic)) {
        try {
          vote &= !Boolean.FALSE.equals(method.invoke(handler, args));
        }
        catch (InvocationTargetException e) {
          if (e.getCause() instanceof Error error && !(error instanceof LinkageError)) throw error;
          Logger.getInstance(MessageBus.class).error(topic.getDisplayName() + ": " + handler.getClass().getName() + " failed", e.getCause());
        }
      }
      return method.getReturnType() == boolean.class ? vote : null;
    });
  }

  private List<Object> receivers(Topic<?> topic) {
    List<Object> result = new ArrayList<>(registeredListeners(topic.getListenerClass()));
    synchronized (handlers) {
      result.addAll(handlers.getOrDefault(topic, List.of()));
    }
    // Every topic reaches child buses here, whereas the platform follows each topic's broadcast
    // direction, which defaults to children.
    for (MessageBus child : children) result.addAll(child.receivers(topic));
    return result;
  }

  private synchronized List<Object> registeredListeners(Class<?> listenerClass) {
    // The application's listeners are the root bus's; a child bus of another owner does not make them again.
    if (project == null && parent != null) return List.of();
    return registered.computeIfAbsent(listenerClass, cls -> {
      List<Object> result = new ArrayList<>();
      for (PluginDescriptor.Entry e : project == null ? PluginDescriptor.applicationListeners() : PluginDescriptor.projectListeners()) {
        if (!cls.getName().equals(e.get("topic"))) continue;
        try {
          result.add(ComponentFactory.create(PluginDescriptor.loadClass(e.get("class")), project));
        }
        catch (LinkageError | RuntimeException failure) {
          Logger.getInstance(MessageBus.class).error("cannot create listener " + e.get("class") + ": " + ComponentFactory.failure(failure));
        }
      }
      return result;
    });
  }
}
