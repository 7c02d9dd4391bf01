// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.text;

public class StringUtil extends StringUtilRt {
  public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

  public static boolean isNotEmpty(String s) { return !isEmpty(s); }

  public static String nullize(String s) { return isEmpty(s) ? null : s; }

  public static String notNullize(String s) { return s == null ? "" : s; }

  /**
   * Only an s is appended here, while the platform applies English plural rules, so class gives
   * classs rather than classes.
   */
  public static String pluralize(String word, int count) { return count == 1 ? word : word + "s"; }

  public static String trimStart(String s, String prefix) { return s.startsWith(prefix) ? s.substring(prefix.length()) : s; }

  public static boolean equals(CharSequence a, CharSequence b) { return a == null ? b == null : b != null && a.toString().contentEquals(b); }
}
