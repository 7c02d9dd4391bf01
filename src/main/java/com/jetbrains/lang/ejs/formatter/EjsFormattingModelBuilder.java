/*
 * Builds IntelliJ formatting blocks for EJS templates, and its factory overrides supply
 * EJS-specific block subclasses. When INDENT_CONTROL_BLOCKS is on, afterMerge walks the merged
 * block list. Using getJSBlockStatementRange, it nests each block that falls inside a JavaScript
 * block statement under the template block that opened that statement, which indents the body one
 * level. The spacing hooks here and in EjsSyntheticBlock force line breaks around EjsBlocks whose
 * startsWithEQ() is false. EjsSyntheticBlock's child-attribute hook uses the same opener test when
 * it places new children.
 */
package com.jetbrains.lang.ejs.formatter;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.JSBlockStatement;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.formatter.xml.SyntheticBlock;
import com.intellij.psi.formatter.xml.XmlBlock;
import com.intellij.psi.formatter.xml.XmlFormattingPolicy;
import com.intellij.psi.formatter.xml.XmlTagBlock;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.template.formatter.AbstractXmlTemplateFormattingModelBuilder;
import com.intellij.xml.template.formatter.TemplateXmlTagBlock;
import com.jetbrains.lang.ejs.formatter.settings.EjsCustomCodeStyleSettings;
import com.jetbrains.lang.ejs.psi.EjsPsiFile;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsFormattingModelBuilder extends AbstractXmlTemplateFormattingModelBuilder {
  /**
   * Holds one still-open JS block statement: the template block ending at its '{', the blocks
   * found inside it so far, and the statement's range, which is always non-empty because
   * afterMerge creates a group only for a non-empty range.
   */
  static final class BlockGroup {

    @NotNull
    private final Block               myOpenBlock;
    @NotNull
    private final List<Block>         myNestedBlocks;
    @NotNull
    private final TextRange           myJSBlockStatementRange;

    private BlockGroup(@NotNull Block block, @NotNull TextRange range) {
      myOpenBlock = block;
      myNestedBlocks = new SmartList<>();
      myJSBlockStatementRange = range;
    }

    /**
     * With nothing nested, returns the opener itself. Otherwise it returns an outer synthetic
     * block with no indent, holding the opener and an inner block of the nested children with a
     * normal indent, so the body shifts one level right.
     */
    @NotNull
    private Block toBlock() {
      if (myNestedBlocks.isEmpty()) {
        return myOpenBlock;
      }

      List<Block> childBlocks = Collections.unmodifiableList(myNestedBlocks);
      EjsSyntheticGroupBlock childrenBlock = new EjsSyntheticGroupBlock(childBlocks, Indent.getNormalIndent(), true);
      return new EjsSyntheticGroupBlock(
        ContainerUtil.immutableList(myOpenBlock, childrenBlock),
        Indent.getNoneIndent(),
        false
      );
    }
  }

  @Override
  protected boolean isTemplateFile(PsiFile file) {
    return file instanceof EjsPsiFile;
  }

  /**
   * Both checks below look only at the node's element type: OUTER_TEMPLATE_ELEMENT for
   * outer-language elements and OUTER_CONTENT for markup.
   */
  @Override
  public boolean isOuterLanguageElement(PsiElement element) {
    IElementType elementType = element.getNode().getElementType();
    return elementType == EjsTokenTypes.OUTER_TEMPLATE_ELEMENT;
  }

  @Override
  public boolean isMarkupLanguageElement(PsiElement element) {
    return element.getNode().getElementType() == EjsTokenTypes.OUTER_CONTENT;
  }

  /**
   * Returns the input untouched when the setting is off; otherwise rebuilds the list in one pass
   * using a stack of open groups.
   */
  @Override
  protected List<Block> afterMerge(List<Block> originalBlocks,
                                   boolean templateOnly,
                                   CodeStyleSettings settings,
                                   @NotNull XmlFormattingPolicy xmlFormattingPolicy) {
    EjsCustomCodeStyleSettings ejsSettings = settings.getCustomSettings(EjsCustomCodeStyleSettings.class);
    if (!ejsSettings.INDENT_CONTROL_BLOCKS) {
      return originalBlocks;
    }

    // Group blocks that lie inside a JS block statement opened by a template block, so they get indented
    ArrayList<Block> result = new ArrayList<>();
    // Innermost open group sits at the head.
    ArrayDeque<BlockGroup> openBlocks = new ArrayDeque<>();
    for (Block block : originalBlocks) {
      BlockGroup group = openBlocks.peekFirst();
      TextRange range = getJSBlockStatementRange(block);
      // Closes groups whose statement no longer contains this block. Example: opener A with range
      // [10,50), then B at [20,25), then C at [60,70): B goes into A's group, and C closes it,
      // giving [group(A,B), C].
      while (group != null && !group.myJSBlockStatementRange.contains(block.getTextRange())) {
        Block resultBlock = closeGroupBlocks(openBlocks, block);
        ContainerUtil.addIfNotNull(result, resultBlock);
        group = openBlocks.peekFirst();
      }
      // An opener starts a new group and is not added anywhere yet; it reaches its parent or the
      // result only when its own group closes.
      if (!range.isEmpty()) {
        openBlocks.addFirst(new BlockGroup(block, range));
      }
      else if (group == null) {
        result.add(block);
      }
      else {
        group.myNestedBlocks.add(block);
      }
    }
    // With no next block nothing stops the closing loop, so every group still open is drained
    // here.
    ContainerUtil.addIfNotNull(result, closeGroupBlocks(openBlocks, null));
    return result;
  }

  /**
   * Pops groups until the head contains nextBlock, and returns null in that case, or until the
   * stack is empty, returning the outermost closed group. Each popped group becomes a block
   * appended to the next group's nested list, so nested groups become nested blocks.
   */
  @Nullable
  private static Block closeGroupBlocks(@NotNull ArrayDeque<BlockGroup> openBlocks,
                                        @Nullable Block nextBlock) {
    while (!openBlocks.isEmpty()) {
      BlockGroup group = openBlocks.peekFirst();
      if (nextBlock != null && group.myJSBlockStatementRange.contains(nextBlock.getTextRange())) {
        return null;
      }
      group = openBlocks.removeFirst();
      Block groupBlock = group.toBlock();
      group = openBlocks.peekFirst();
      if (group == null) return groupBlock;
      ContainerUtil.addIfNotNull(group.myNestedBlocks, groupBlock);
    }
    return null;
  }

  /**
   * Checks whether the block just before insertion index newChildIndex opens a JS block statement;
   * indexes outside 1..size, including any index on an empty list, give false. Example: for three
   * blocks and index 3, blocks.get(2) is tested.
   */
  public static boolean afterOpenBlock(@NotNull List<? extends Block> blocks, int newChildIndex) {
    if (newChildIndex <= 0 || newChildIndex > blocks.size()) {
      return false;
    }
    Block prev = blocks.get(newChildIndex - 1);
    TextRange range = getJSBlockStatementRange(prev);
    return !range.isEmpty();
  }

  @NotNull
  public static TextRange getJSBlockStatementRange(@NotNull Block block) {
    // Only an EjsTemplateLanguageBlock has a node to inspect; any other block yields the empty
    // range.
    if (!(block instanceof EjsTemplateLanguageBlock)) return TextRange.EMPTY_RANGE;
    return getJSBlockStatementRange(((EjsTemplateLanguageBlock)block).getNode());
  }

  /**
   * Requires a node wrapped in OPEN and CLOSE tokens and a file with exactly three languages.
   * Then, in the first JavaScript-kind language, the element at the node's end offset must follow
   * a '{', skipping whitespace, and have a JSBlockStatement parent, whose range is returned. Any
   * failed check yields EMPTY_RANGE, which callers read as opening nothing.
   */
  public static TextRange getJSBlockStatementRange(final ASTNode node) {
    if (!isSimpleTemplateBlockNode(node)) return TextRange.EMPTY_RANGE;
    PsiElement psi = node.getPsi();
    FileViewProvider provider = psi.getContainingFile().getViewProvider();
    Set<Language> languages = provider.getLanguages();
    if (languages.size() != 3) return TextRange.EMPTY_RANGE;
    // Returns on the first JavaScript-kind language, so later ones are never examined.
    for (Language language : languages) {
      if (!language.isKindOf(JavascriptLanguage.INSTANCE)) continue;
      // The template block must end right after a '{' that opens a JS block statement
      int rangeStart = node.getStartOffset() + node.getTextLength();
      PsiElement element = provider.findElementAt(rangeStart, language);
      if (element == null) return TextRange.EMPTY_RANGE;
      PsiElement prev = PsiTreeUtil.skipWhitespacesBackward(element);
      if (prev == null) return TextRange.EMPTY_RANGE;
      if (prev.getNode().getElementType() != JSTokenTypes.LBRACE) return TextRange.EMPTY_RANGE;
      PsiElement parent = element.getParent();
      if (parent instanceof JSBlockStatement) {
        return parent.getTextRange();
      }
      else {
        return TextRange.EMPTY_RANGE;
      }
    }
    return TextRange.EMPTY_RANGE;
  }

  /**
   * A node without children fails both tests.
   */
  private static boolean isSimpleTemplateBlockNode(@NotNull final ASTNode node) {
    ASTNode lastChild = node.getLastChildNode();
    ASTNode firstChild = node.getFirstChildNode();
    boolean isOpen = firstChild != null && firstChild.getElementType() == EjsTokenTypes.OPEN;
    boolean isClose = lastChild != null && lastChild.getElementType() == EjsTokenTypes.CLOSE;
    return isOpen && isClose;
  }

  /**
   * These factories return EJS subclasses, so the spacing and indent overrides apply to the blocks
   * the base builder creates.
   */
  @Override
  protected Block createTemplateLanguageBlock(ASTNode node,
                                              CodeStyleSettings settings,
                                              XmlFormattingPolicy xmlFormattingPolicy,
                                              Indent indent,
                                              @Nullable Alignment alignment, @Nullable Wrap wrap) {
    return new EjsTemplateLanguageBlock(this, node, wrap, alignment, settings, xmlFormattingPolicy, indent);
  }

  @Override
  protected XmlBlock createXmlBlock(ASTNode node,
                                    @Nullable Wrap wrap,
                                    @Nullable Alignment alignment,
                                    XmlFormattingPolicy policy,
                                    @Nullable Indent indent,
                                    @Nullable TextRange textRange) {
    return new EjsTemplateXmlRootBlock(this, node, wrap, alignment, policy, indent, textRange);
  }

  @Override
  protected XmlTagBlock createXmlTagBlock(ASTNode node,
                                          @Nullable Wrap wrap,
                                          @Nullable Alignment alignment,
                                          XmlFormattingPolicy policy,
                                          @Nullable Indent indent) {
    return new EjsTemplateXmlTagBlock(node, wrap, alignment, policy, indent);
  }

  @Override
  protected SyntheticBlock createSyntheticBlock(List<Block> subBlocks,
                                                Block parent,
                                                Indent indent,
                                                XmlFormattingPolicy policy, Indent childIndent) {
    return new EjsSyntheticBlock(subBlocks, parent, indent, policy, childIndent);
  }

  /**
   * Forces a line break next to a synthetic child that ends or starts with an EjsBlock whose
   * startsWithEQ() is false.
   */
  private class EjsTemplateXmlTagBlock extends TemplateXmlTagBlock {
    EjsTemplateXmlTagBlock(ASTNode node, Wrap wrap, Alignment alignment, XmlFormattingPolicy policy, Indent indent) {
      super(EjsFormattingModelBuilder.this, node, wrap, alignment, policy, indent);
    }

    @Override
    public Spacing getSpacing(Block child1, @NotNull Block child2) {
      if (child1 instanceof EjsSyntheticBlock && ((EjsSyntheticBlock)child1).endsWithEjsBlock()) {
        EjsBlock block = (EjsBlock)((EjsSyntheticBlock)child1).lastBlock();
        if (block != null && !block.startsWithEQ()) {
          // No spaces, at least one line feed, existing breaks not kept, at most one blank line
          // kept.
          return Spacing.createSpacing(0, 0, 1, false, 1);
        }
      }
      if (child2 instanceof EjsSyntheticBlock && ((EjsSyntheticBlock)child2).startsWithEjsBlock()) {
        EjsBlock block = (EjsBlock)((EjsSyntheticBlock)child2).firstBlock();
        if (block != null && !block.startsWithEQ()) {
          return Spacing.createSpacing(0, 0, 1, false, 1);
        }
      }
      // Any other pair, including EjsBlocks whose startsWithEQ() is true, keeps the inherited
      // spacing.
      return super.getSpacing(child1, child2);
    }
  }
}
