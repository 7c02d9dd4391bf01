// Stand-in for the host platform: written from the callers in this project.
package com.intellij.formatting;

public enum FormattingMode { ADJUST_INDENT, REFORMAT }
