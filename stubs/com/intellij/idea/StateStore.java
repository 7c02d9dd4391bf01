// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.List;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of persistent components, kept in one file in the project folder as the host keeps its
 * workspace: a component's state is loaded when it is made and written back when the program ends.
 * A state is an XML element, or a bean whose simple read-write properties become options.
 */
public final class StateStore {
  private static final Map<String, PersistentStateComponent<?>> components = new LinkedHashMap<>();
  private static Element stored = new Element("state");
  private static Path file;

  private StateStore() {}

  /** Reads the state file of the project folder [base]. */
  public static synchronized void open(Path base) {
    file = base.toAbsolutePath().resolve(".state.xml");
    try {
      stored = Files.exists(file) ? (Element)new SAXBuilder().build(file.toFile()).getRootElement().detach() : new Element("state");
    }
    catch (Exception e) {
      throw new IllegalStateException("cannot read " + file, e);
    }
  }

  /** Loads the stored state into [component], if it is persistent, and keeps it to be saved. */
  public static void loaded(Object component) {
    if (component instanceof PersistentStateComponent<?> c) {
      State state = c.getClass().getAnnotation(State.class);
      loaded(c, state != null ? state.name() : c.getClass().getName());
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static synchronized void loaded(PersistentStateComponent<?> component, String name) {
    components.put(name, component);
    Element element = null;
    for (Object o : stored.getChildren("component")) if (name.equals(((Element)o).getAttributeValue("name"))) element = (Element)o;
    // When no element is stored under this name, neither loadState nor noStateLoaded is called, so
    // the component keeps the state it was built with; the platform calls noStateLoaded in that
    // case.
    if (element == null) return;
    try {
      Class<?> type = stateClass(component.getClass());
      Object value;
      if (type == Element.class) value = element.getChildren().isEmpty() ? new Element("state") : ((Element)element.getChildren().get(0)).clone();
      else {
        value = ComponentFactory.construct(type, null);
        for (PropertyDescriptor p : properties(type)) {
          String text = element.getAttributeValue(p.getName());
          if (text != null) p.getWriteMethod().invoke(value, parse(p.getPropertyType(), text));
        }
      }
      ((PersistentStateComponent)component).loadState(value);
    }
    catch (ReflectiveOperationException | IntrospectionException e) {
      throw new IllegalStateException("cannot load the state of " + name, e);
    }
  }

  /** Writes the state of every component made in this run into the file, beside what others stored. */
  public static synchronized void save() {
    if (file == null) return;
    try {
      for (Map.Entry<String, PersistentStateComponent<?>> e : components.entrySet()) {
        Object value = e.getValue().getState();
        stored.getChildren().removeIf(o -> e.getKey().equals(((Element)o).getAttributeValue("name")));
        if (value == null) continue;
        Element element = new Element("component").setAttribute("name", e.getKey());
        if (value instanceof Element state) element.addContent((Element)state.clone());
        else for (PropertyDescriptor p : properties(value.getClass())) {
          Object v = p.getReadMethod().invoke(value);
          if (v != null) element.setAttribute(p.getName(), v instanceof Enum<?> en ? en.name() : v.toString());
        }
        stored.addContent(element);
      }
      try (OutputStream out = Files.newOutputStream(file)) {
        new XMLOutputter().output(new Document((Element)stored.clone()), out);
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("cannot write " + file, e);
    }
  }

  private static Class<?> stateClass(Class<?> cls) {
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
      for (Type t : c.getGenericInterfaces()) {
        if (t instanceof ParameterizedType p && p.getRawType() == PersistentStateComponent.class) return (Class<?>)p.getActualTypeArguments()[0];
      }
    }
    throw new IllegalStateException("no state type of " + cls);
  }

  /**
   * Loading and saving both go through these simple read-write properties only, so public fields,
   * collections and maps, which the platform's XmlSerializer also stores, are neither written nor
   * read here.
   */
  private static List<PropertyDescriptor> properties(Class<?> type) throws IntrospectionException {
    List<PropertyDescriptor> result = new ArrayList<>();
    for (PropertyDescriptor p : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
      Method read = p.getReadMethod(), write = p.getWriteMethod();
      Class<?> t = p.getPropertyType();
      if (read != null && write != null && (t.isPrimitive() || t == String.class || t.isEnum() || Number.class.isAssignableFrom(t) || t == Boolean.class)) result.add(p);
    }
    return result;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Object parse(Class<?> t, String text) {
    if (t == String.class) return text;
    if (t.isEnum()) return Enum.valueOf((Class<Enum>)t, text);
    if (t == boolean.class || t == Boolean.class) return Boolean.parseBoolean(text);
    if (t == int.class || t == Integer.class) return Integer.parseInt(text);
    if (t == long.class || t == Long.class) return Long.parseLong(text);
    if (t == double.class || t == Double.class) return Double.parseDouble(text);
    throw new IllegalArgumentException("no stored form for " + t);
  }
}
