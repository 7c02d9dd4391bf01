/*
 * Marker type for a file path element, with no members of its own.
 */
package com.jetbrains.lang.ejs.psi;

public interface EjsPsiFilePath extends EjsPsiElement { }
