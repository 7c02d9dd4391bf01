package com.jetbrains.lang.ejs.psi;

import org.jetbrains.annotations.NotNull;

/**
 * Built for INCLUDE_STATEMENT nodes; neither getter may return null.
 */
public interface EjsPsiIncludeStatement extends EjsPsiElement {
    @NotNull
    EjsPsiFilePath getPathElement();

    @NotNull
    String getPath();
}
