// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.client.ClientProjectSession;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Makes an instance of a registered class: a Kotlin object's INSTANCE, or a constructor taking its
 * owner (the project or a client session), or a coroutine scope, or none. A persistent component gets
 * its stored state. Services of the application, a project and a client session are made by one rule.
 */
public final class ComponentFactory {
  private ComponentFactory() {}

  /** The implementation the descriptor registers on [point] for [serviceClass]: the last entry that names it as interface, or as implementation without one; with [perClient], only those with a client attribute. */
  public static Class<?> serviceImplementation(String point, Class<?> serviceClass, boolean perClient) {
    PluginDescriptor.Entry result = null;
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions(point)) {
      if ((!perClient || e.get("client") != null) && serviceClass.getName().equals(e.firstOf("serviceInterface", "serviceImplementation"))) result = e;
    }
    return result == null ? null : PluginDescriptor.loadClass(result.get("serviceImplementation"));
  }

  /** Makes the service of class [impl] for [owner]; it is disposed with its owner. */
  public static Object createService(Class<?> impl, ComponentManager owner) {
    Object service = create(impl, owner);
    if (service instanceof Disposable d && owner != null) Disposer.register(owner, d);
    return service;
  }

  /** Starts the services on [point] marked preload="true" whose client attribute is one of [kinds], for the session [owner]. */
  public static void preload(String point, ComponentManager owner, String... kinds) {
    for (PluginDescriptor.Entry e : PluginDescriptor.extensions(point)) {
      if (!"true".equals(e.get("preload")) || !List.of(kinds).contains(e.get("client"))) continue;
      Logger.getInstance(ComponentFactory.class).info("preload " + e.get("serviceImplementation") + " for " + owner);
      try {
        owner.getService(PluginDescriptor.loadClass(e.firstOf("serviceInterface", "serviceImplementation")));
      }
      catch (LinkageError | RuntimeException failure) {
        Logger.getInstance(ComponentFactory.class).error("cannot preload " + e.get("serviceImplementation") + ": " + failure(failure));
      }
    }
  }

  /** A failure to make or load a class, in one line: the error and its cause. */
  public static String failure(Throwable t) { return t + (t.getCause() != null ? ", caused by " + t.getCause() : ""); }

  public static <T> T create(Class<T> cls, Object owner) {
    T instance = construct(cls, owner);
    StateStore.loaded(instance);
    return instance;
  }

  static <T> T construct(Class<T> cls, Object owner) {
    try {
      try {
        Field instance = cls.getDeclaredField("INSTANCE");
        if (Modifier.isStatic(instance.getModifiers()) && instance.getType() == cls) {
          instance.setAccessible(true);
          return cls.cast(instance.get(null));
        }
      }
      catch (NoSuchFieldException ignored) {
      }
      for (Constructor<?> c : cls.getDeclaredConstructors()) {
        Class<?>[] types = c.getParameterTypes();
        if (types.length == 1 && types[0] == CoroutineScope.class) {
          c.setAccessible(true);
          return cls.cast(c.newInstance(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined())));
        }
        // a client's project service may take the session's project
        Object given = owner instanceof ClientProjectSession session && types.length == 1 && types[0] == Project.class ? session.getProject() : owner;
        if (types.length == 1 && given != null && types[0].isInstance(given)) {
          c.setAccessible(true);
          return cls.cast(c.newInstance(given));
        }
      }
      Constructor<T> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return c.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot create " + cls.getName(), e);
    }
  }
}
