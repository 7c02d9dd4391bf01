// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.ui.layout;

public enum PlaceInGrid { left, center, right, bottom }
