package com.jetbrains.lang.ejs.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Built for INCLUDE_STATEMENT nodes; an include without a path has no path element and an empty path.
 */
public interface EjsPsiIncludeStatement extends EjsPsiElement {
    @Nullable
    EjsPsiFilePath getPathElement();

    @NotNull
    String getPath();
}
