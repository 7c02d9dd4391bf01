package com.jetbrains.lang.ejs.psi;

/**
 * Marker type for any opening delimiter element, with no extra members.
 */
public interface EjsPsiOpenBrace extends EjsPsiElement { }
