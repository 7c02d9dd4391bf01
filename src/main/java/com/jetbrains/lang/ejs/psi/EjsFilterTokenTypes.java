/*
 * Three new composite types for filter syntax, plus punctuation types fetched through the
 * EjsTokenTypes factory.
 */
package com.jetbrains.lang.ejs.psi;

import com.intellij.psi.tree.IElementType;

public interface EjsFilterTokenTypes {

    IElementType EJS_FILTER = new EjsElementType("EJS_FILTER");
    IElementType EJS_FILTER_CHAIN = new EjsElementType("EJS_FILTER_CHAIN");
    IElementType EJS_FILTER_NAME = new EjsElementType("EJS_FILTER_NAME");
    /**
     * Looked up rather than created, so these are the same instances EjsTokenTypes holds, and
     * identity comparisons between the two sets hold.
     */
    IElementType  EJS_CLOSE = EjsTokenTypes.FACTORY.getType("CLOSE");
    IElementType  EJS_COLON = EjsTokenTypes.FACTORY.getType(":");
    IElementType  EJS_COMMA = EjsTokenTypes.FACTORY.getType(",");
    IElementType  EJS_OR = EjsTokenTypes.FACTORY.getType("|");
    IElementType  EJS_RAW = EjsTokenTypes.FACTORY.getType("RAW");
}
