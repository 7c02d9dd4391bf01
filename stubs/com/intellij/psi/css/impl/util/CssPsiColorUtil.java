// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.css.impl.util;

import com.intellij.psi.css.browse.ColorDeclarationType;

import java.awt.Color;

public class CssPsiColorUtil {
  public static String convertTo(ColorDeclarationType type, Color color) {
    return type == ColorDeclarationType.RGB
           ? "rgb(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")"
           : String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }
}
