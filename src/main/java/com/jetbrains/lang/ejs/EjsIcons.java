/*
 * Loads the EJS file icon once, from /icons/ejs.png on the class path.
 */
package com.jetbrains.lang.ejs;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the EJS plugin.
 */
public final class EjsIcons {
  public static final Icon EJS = new ImageIcon(EjsIcons.class.getResource("/icons/ejs.png"));

  private EjsIcons() {
  }
}
