// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/** Makes an instance of a registered class: a Kotlin object's INSTANCE, or a constructor taking the project, or none. */
public final class ComponentFactory {
  private ComponentFactory() {}

  public static <T> T create(Class<T> cls, Project project) {
    try {
      try {
        Field instance = cls.getDeclaredField("INSTANCE");
        if (java.lang.reflect.Modifier.isStatic(instance.getModifiers()) && instance.getType() == cls) {
          instance.setAccessible(true);
          return cls.cast(instance.get(null));
        }
      }
      catch (NoSuchFieldException ignored) {
      }
      for (Constructor<?> c : cls.getDeclaredConstructors()) {
        Class<?>[] types = c.getParameterTypes();
        if (types.length == 1 && types[0] == kotlinx.coroutines.CoroutineScope.class) {
          c.setAccessible(true);
          return cls.cast(c.newInstance(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getUnconfined())));
        }
        if (types.length == 1 && project != null && types[0].isInstance(project)) {
          c.setAccessible(true);
          return cls.cast(c.newInstance(project));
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
