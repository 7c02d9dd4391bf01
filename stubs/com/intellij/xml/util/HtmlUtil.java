// Stand-in for the host platform: written from the callers in this project.
package com.intellij.xml.util;

import java.util.Set;

public class HtmlUtil {
  private static final Set<String> SINGLE = Set.of("area", "base", "br", "col", "embed", "hr", "img", "input", "link", "meta", "param", "source", "track", "wbr");
  private static final Set<String> INLINE = Set.of("a", "abbr", "b", "bdi", "bdo", "br", "cite", "code", "data", "dfn", "em", "i", "img", "input", "kbd", "label", "mark", "q", "s", "samp", "small", "span", "strong", "sub", "sup", "time", "u", "var", "wbr");

  /**
   * Case-sensitive here, while the platform lower-cases the name first.
   */
  public static boolean isSingleHtmlTag(String tagName) { return SINGLE.contains(tagName); }

  public static boolean isPossiblyInlineTag(String tagName) { return INLINE.contains(tagName); }
}
