// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.util;

import com.intellij.idea.StateStore;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import org.jdom.Element;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps string values by key, one map for the application and one per project, stored with the other persistent components. */
public class PropertiesComponent implements PersistentStateComponent<Element> {
  private static final Key<PropertiesComponent> PROJECT_KEY = Key.create("PropertiesComponent");
  private static final Key<PropertiesComponent> APP_KEY = Key.create("PropertiesComponent.app");
  private final Map<String, String> values = new ConcurrentHashMap<>();

  public static PropertiesComponent getInstance() { return forHolder(ApplicationManager.getApplication(), APP_KEY, "PropertiesComponent"); }

  public static PropertiesComponent getInstance(Project project) { return forHolder(project, PROJECT_KEY, "ProjectPropertiesComponent"); }

  private static synchronized PropertiesComponent forHolder(UserDataHolder holder, Key<PropertiesComponent> key, String name) {
    PropertiesComponent c = holder.getUserData(key);
    if (c == null) {
      holder.putUserData(key, c = new PropertiesComponent());
      StateStore.loaded(c, name);
    }
    return c;
  }

  @Override public Element getState() {
    Element state = new Element("state");
    values.forEach((k, v) -> state.addContent(new Element("property").setAttribute("name", k).setAttribute("value", v)));
    return state;
  }

  @Override public void loadState(Element state) {
    for (Object o : state.getChildren("property")) values.put(((Element)o).getAttributeValue("name"), ((Element)o).getAttributeValue("value"));
  }

  public String getValue(String key) { return values.get(key); }

  public String getValue(String key, String defaultValue) { return values.getOrDefault(key, defaultValue); }

  public void setValue(String key, String value) { if (value == null) values.remove(key); else values.put(key, value); }

  public void setValue(String key, boolean value, boolean defaultValue) {
    if (value == defaultValue) values.remove(key); else values.put(key, String.valueOf(value));
  }

  public void setValue(String key, int value, int defaultValue) {
    if (value == defaultValue) values.remove(key); else values.put(key, String.valueOf(value));
  }

  public boolean getBoolean(String key, boolean defaultValue) { return values.containsKey(key) ? Boolean.parseBoolean(values.get(key)) : defaultValue; }

  public int getInt(String key, int defaultValue) {
    try {
      return values.containsKey(key) ? Integer.parseInt(values.get(key)) : defaultValue;
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
