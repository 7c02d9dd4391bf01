/*
 * Formats EJS template tags as blocks in the XML template formatter and reads the EJS-specific
 * settings once, at construction. Spacing between two child blocks is chosen by element type, in a
 * fixed order: after an opening brace, before a CLOSE token, around colons, around OR, and between
 * two EJS blocks that do not start with an EQ opener. Each spacing it returns stays on one line
 * and keeps line breaks according to the JavaScript common settings. INNER_CONTENT children are
 * handed to the JavaScript formatter and wrapped as an injected block, and all other children go
 * to the superclass.
 */
package com.jetbrains.lang.ejs.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModel;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageFormatting;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.common.InjectedLanguageBlockWrapper;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;
import com.intellij.psi.tree.IElementType;
import com.intellij.xml.template.formatter.TemplateLanguageBlock;
import com.jetbrains.lang.ejs.formatter.settings.EjsCustomCodeStyleSettings;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsTemplateLanguageBlock extends TemplateLanguageBlock implements EjsBlock {
  /**
   * Gives the per-brace spacing choice through needSpaces and the colon and chain flags.
   */
  private final EjsCustomCodeStyleSettings myCustomSettings;

  public EjsTemplateLanguageBlock(EjsFormattingModelBuilder builder,
                                  ASTNode compositeNode,
                                  Wrap wrap,
                                  Alignment alignment,
                                  CodeStyleSettings codeStyleSettings,
                                  XmlFormattingPolicy policy,
                                  Indent initialIndent) {
    super(builder, compositeNode, wrap, alignment, codeStyleSettings, policy, initialIndent);
    myCustomSettings = codeStyleSettings.getCustomSettings(EjsCustomCodeStyleSettings.class);
  }


  public IElementType getElementType() {
    return myNode.getElementType();
  }

  @NotNull
  @Override
  protected Indent getChildIndent(@NotNull final ASTNode node) {
    // Children of an EJS tag never get extra indentation from this block.
    return Indent.getNoneIndent();
  }

  protected Spacing getSpacing(TemplateLanguageBlock child2) {
    // Passes this block as child1, so the open-brace check below tests this block's own element
    // type.
    return getSpacing(this, child2);
  }

  @Nullable
  public Spacing getSpacing(@Nullable final Block child1, @NotNull final Block child2) {
    // The first matching rule wins, e.g. with an opening brace as child1 and CLOSE as child2, the
    // opening brace's setting is used.
    if (child1 instanceof EjsTemplateLanguageBlock && EjsTokenTypes.OPEN_BRACES.contains(((EjsTemplateLanguageBlock)child1).getElementType())) {
      return getSpacingByBraceType(((EjsTemplateLanguageBlock)child1).getElementType());
    }

    if (child2 instanceof EjsTemplateLanguageBlock && ((EjsTemplateLanguageBlock)child2).getElementType() == EjsTokenTypes.CLOSE) {
      // Uses the type of this node's first child, its opening token, so the space before the close
      // matches the space after that opener.
      return getSpacingByBraceType(firstNodeElementType());
    }

    if (ejsBlockWithType(child1, EjsTokenTypes.EJS_COLON)) {
      return createSimpleSpaces(myCustomSettings.SPACES_AFTER_COLON);
    }

    if (ejsBlockWithType(child2, EjsTokenTypes.EJS_COLON)) {
      return createSimpleSpaces(myCustomSettings.SPACES_BEFORE_COLON);
    }

    if (ejsBlockWithType(child1, EjsTokenTypes.EJS_OR) || ejsBlockWithType(child2, EjsTokenTypes.EJS_OR)) {
      return createSimpleSpaces(myCustomSettings.SPACES_WITHIN_CHAIN);
    }

    // Two adjacent EJS blocks with no EQ-style opener are kept exactly one space apart.
    if (child1 instanceof EjsBlock && !((EjsBlock)child1).startsWithEQ() && child2 instanceof EjsBlock && !((EjsBlock)child2).startsWithEQ()) {
      return createSimpleSpaces(true);
    }

    // No rule matched, so this block sets no spacing constraint.
    return null;
  }

  private static boolean ejsBlockWithType(Block block, final IElementType type) {
    return block instanceof EjsTemplateLanguageBlock && ((EjsTemplateLanguageBlock)block).getElementType() == type;
  }

  private Spacing getSpacingByBraceType(@Nullable final IElementType type) {
    return createSimpleSpaces(myCustomSettings.needSpaces(type));
  }

  private Spacing createSimpleSpaces(final boolean needSpaces) {
    // Arguments are min spaces, max spaces, min line feeds 0, keep line breaks, and 0 kept blank
    // lines, e.g. true gives exactly one space.
    final int spaces = needSpaces ? 1 : 0;
    return Spacing.createSpacing(spaces, spaces, 0, getSettings().getCommonSettings(JavascriptLanguage.INSTANCE).KEEP_LINE_BREAKS, 0);
  }


  protected void addBlocksForNonMarkupChild(final List<Block> result, final ASTNode child) {
    // The JavaScript model is built over the whole JavaScript view of the file, and the wrapper
    // limits it to this child's range at offset 0 with no indent.
    if (child.getElementType() == EjsTokenTypes.INNER_CONTENT) {
      final PsiElement psiElement = child.getPsi();
      final FormattingModelBuilder jsFormatter = LanguageFormatting.INSTANCE.forContext(JavascriptLanguage.INSTANCE, psiElement);
      final PsiFile jsFile = psiElement.getContainingFile().getViewProvider().getPsi(JavascriptLanguage.INSTANCE);
      // If no JavaScript formatter or JavaScript PSI is found, no block is added for this child.
      if (jsFormatter != null && jsFile != null) {
        final FormattingModel childModel = jsFormatter.createModel(jsFile, getSettings());
        result.add(new InjectedLanguageBlockWrapper(childModel.getRootBlock(), 0, child.getTextRange(), Indent.getNoneIndent()));
      }
    }
    else {
      super.addBlocksForNonMarkupChild(result, child);
    }
  }


  @Override
  public boolean startsWithEQ() {
    final IElementType firstNodeElementType = firstNodeElementType();
    // These four opener types count as EQ-style tags for the spacing rule between EJS blocks.
    return firstNodeElementType == EjsTokenTypes.OPEN_EQ ||
            firstNodeElementType == EjsTokenTypes.OPEN_EQ_EQ ||
            firstNodeElementType == EjsTokenTypes.OPEN_EQ_GENERATOR ||
            firstNodeElementType == EjsTokenTypes.OPEN_FILTER;
  }

  @Nullable
  private IElementType firstNodeElementType() {
    final ASTNode node = myNode.getFirstChildNode();
    // A node with no children yields null, which makes startsWithEQ false and passes null to
    // needSpaces.
    return node != null  ? node.getElementType() : null;
  }
}
