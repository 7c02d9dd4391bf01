/*
 * Represents an include statement and exposes the path it names, taken from the first
 * EjsPsiFilePath child found among its children.
 */
package com.jetbrains.lang.ejs.psi.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.lang.ejs.psi.EjsPsiFilePath;
import com.jetbrains.lang.ejs.psi.EjsPsiIncludeStatement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsPsiIncludeStatementImpl extends EjsPsiElementImpl implements EjsPsiIncludeStatement {
    public EjsPsiIncludeStatementImpl(final ASTNode node) {
        super(node);
    }

    @Override
    @Nullable
    public EjsPsiFilePath getPathElement() {
        return findChildByClass(EjsPsiFilePath.class);
    }

    @Override
    @NotNull
    public String getPath() {
        EjsPsiFilePath path = getPathElement();
        // With no path child the result is an empty string rather than null, so callers of getPath
        // need no null check; the text is returned as written, unresolved.
        return path == null ? "" : path.getText();
    }
}
