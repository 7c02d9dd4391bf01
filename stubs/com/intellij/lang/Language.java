// Stand-in for the host platform: written from the callers in this project.
package com.intellij.lang;

public abstract class Language {
  private final String id;

  protected Language(String id) { this.id = id; }

  public String getID() { return id; }

  /**
   * Always null in this stub, so isKindOf matches only the same language; the platform returns the
   * base language given to its constructor.
   */
  public Language getBaseLanguage() { return null; }

  public boolean isKindOf(Language another) {
    for (Language l = this; l != null; l = l.getBaseLanguage()) if (l == another) return true;
    return false;
  }

  @Override public String toString() { return "Language: " + id; }
}
