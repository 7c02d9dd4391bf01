/*
 * Marker type for a closing delimiter element, with no extra members.
 */
package com.jetbrains.lang.ejs.psi;

public interface EjsPsiCloseBrace extends EjsPsiElement { }
