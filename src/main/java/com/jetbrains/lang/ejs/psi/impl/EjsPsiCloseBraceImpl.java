/*
 * Marker PSI node for a closing brace, which EjsPsiBracesImpl.getCloseBrace returns when it is the
 * last child.
 */
package com.jetbrains.lang.ejs.psi.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.lang.ejs.psi.EjsPsiCloseBrace;

public class EjsPsiCloseBraceImpl extends EjsPsiElementImpl implements EjsPsiCloseBrace {
    public EjsPsiCloseBraceImpl(ASTNode node) {
        super(node);
    }
}
