// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language {
  private static final Map<String, Language> registered = new ConcurrentHashMap<>();
  private final String id;

  protected Language(String id) {
    this.id = id;
    registered.put(id, this);
  }

  public static Language findLanguageByID(String id) { return id == null ? null : registered.get(id); }

  public String getID() { return id; }

  public String getDisplayName() { return id; }

  public Language getBaseLanguage() { return null; }

  public boolean isKindOf(Language another) {
    for (Language l = this; l != null; l = l.getBaseLanguage()) if (l == another) return true;
    return false;
  }

  @Override public String toString() { return "Language: " + id; }
}
