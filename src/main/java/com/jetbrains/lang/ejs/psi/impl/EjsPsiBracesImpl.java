package com.jetbrains.lang.ejs.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.jetbrains.lang.ejs.psi.EjsPsiBraces;
import com.jetbrains.lang.ejs.psi.EjsPsiCloseBrace;
import com.jetbrains.lang.ejs.psi.EjsPsiOpenBrace;

import org.jetbrains.annotations.Nullable;

/**
 * A composite element used for braces and everything inside them.
 * The open brace is expected as the first child and the close brace as the last one.
 */
public class EjsPsiBracesImpl extends EjsPsiElementImpl implements EjsPsiBraces {
    public EjsPsiBracesImpl(ASTNode node) {
        super(node);
    }

    @Override
    @Nullable
    public EjsPsiOpenBrace getOpenBrace() {
        PsiElement firstChild = getFirstChild();
        // Null when the first child is anything other than an open brace, so callers must handle
        // braces that lack an opening part.
        return firstChild instanceof EjsPsiOpenBrace ? (EjsPsiOpenBrace)firstChild : null;
    }

    @Override
    @Nullable
    public EjsPsiCloseBrace getCloseBrace() {
        PsiElement lastChild = getLastChild();
        // Null when the last child is not a close brace, which is the case for braces that were
        // never closed.
        return lastChild instanceof EjsPsiCloseBrace ? (EjsPsiCloseBrace)lastChild : null;
    }
}
