package com.jetbrains.liveEdit

import com.intellij.lang.ASTNode
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.css.CssDeclaration

/** A "color" declaration in a stylesheet, as the colour picker is opened on it. */
class ColorDeclaration(private val file: PsiFile) : UserDataHolderBase(), CssDeclaration {
  override fun getPropertyName() = "color"
  override fun getProject() = file.project
  override fun getContainingFile() = file
  override fun isValid() = true
  override fun getParent(): PsiElement = file
  override fun getNode(): ASTNode? = null
  override fun getText() = "color: red"
  override fun getTextRange() = TextRange(7, 17)
}
