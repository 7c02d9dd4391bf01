/*
 * Marks a file path inside an EJS template and makes its segments resolvable as file references
 * built from the element's own text.
 */
package com.jetbrains.lang.ejs.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.util.ArrayUtil;
import com.jetbrains.lang.ejs.psi.EjsPsiFilePath;

import org.jetbrains.annotations.NotNull;

public class EjsPsiFilePathImpl extends EjsPsiElementImpl implements EjsPsiFilePath {
    public EjsPsiFilePathImpl(ASTNode node) {
        super(node);
    }

    @NotNull
    @Override
    public PsiReference[] getReferences() {
        // Inherited references come first in the merged array, followed by every reference from
        // the FileReferenceSet.
        return ArrayUtil.mergeArrays(super.getReferences(), new FileReferenceSet(this).getAllReferences());
    }

}
