// Stand-in for the host platform: written from the callers in this project.
package com.intellij.codeInsight.daemon.impl.analysis;

public enum FileHighlightingSetting { SKIP_HIGHLIGHTING, SKIP_INSPECTION, FORCE_HIGHLIGHTING, NONE }
