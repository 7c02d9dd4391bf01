// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm;

public enum ToolWindowType { DOCKED, FLOATING, SLIDING, WINDOWED }
