/*
 * Marker PSI node for an opening brace, which EjsPsiBracesImpl.getOpenBrace returns when it is the
 * first child.
 */
package com.jetbrains.lang.ejs.psi.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.lang.ejs.psi.EjsPsiOpenBrace;

public class EjsPsiOpenBraceImpl extends EjsPsiElementImpl implements EjsPsiOpenBrace {
    public EjsPsiOpenBraceImpl(ASTNode node) {
        super(node);
    }
}
