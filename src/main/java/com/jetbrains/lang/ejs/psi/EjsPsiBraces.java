/*
 * Element for a delimited pair; either brace may be absent, so callers must handle null.
 */
package com.jetbrains.lang.ejs.psi;

import org.jetbrains.annotations.Nullable;

public interface EjsPsiBraces extends EjsPsiElement {
    @Nullable
    EjsPsiOpenBrace getOpenBrace();

    @Nullable
    EjsPsiCloseBrace getCloseBrace();
}
