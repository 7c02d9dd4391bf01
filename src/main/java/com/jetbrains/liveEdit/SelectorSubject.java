package com.jetbrains.liveEdit;

/**
 * What a selector names in the page.
 */
public enum SelectorSubject {
  ELEMENT, CHILDREN
}
