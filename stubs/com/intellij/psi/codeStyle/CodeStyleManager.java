// Stand-in for the host platform: written from the callers in this project.
package com.intellij.psi.codeStyle;

import com.intellij.formatting.Block;
import com.intellij.formatting.FormattingModelBuilder;
import com.intellij.formatting.Indent;
import com.intellij.formatting.Spacing;
import com.intellij.lang.LanguageFormatting;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reformats a file with its language's formatting model: between each two neighbouring leaf blocks
 * the whitespace follows the spacing their parent block gives; a leaf starting a line gets the
 * indents of the blocks it is in.
 */
public class CodeStyleManager {
  private final Project project;

  private CodeStyleManager(Project project) { this.project = project; }

  /**
   * Each call makes a new manager; in IntelliJ the manager is one service per project.
   */
  public static CodeStyleManager getInstance(Project project) { return new CodeStyleManager(project); }

  /**
   * Returns the reformatted text and leaves the file and its document unchanged, unlike IntelliJ,
   * whose reformat methods edit the document in place.
   */
  public String reformatText(PsiFile file, CodeStyleSettings settings) {
    String text = file.getViewProvider().getContents().toString();
    FormattingModelBuilder builder = LanguageFormatting.INSTANCE.forContext(file.getLanguage(), file);
    if (builder == null) return text;
    List<int[]> leaves = new ArrayList<>();
    Map<Integer, Spacing> spacings = new HashMap<>();
    walk(builder.createModel(file, settings).getRootBlock(), 0, settings.getIndentSize(), leaves, spacings);
    StringBuilder sb = new StringBuilder(text.substring(0, leaves.isEmpty() ? text.length() : leaves.get(0)[0]));
    for (int i = 0; i < leaves.size(); i++) {
      int[] leaf = leaves.get(i);
      sb.append(text, leaf[0], leaf[1]);
      int next = i + 1 < leaves.size() ? leaves.get(i + 1)[0] : text.length();
      String gap = text.substring(leaf[1], next);
      sb.append(i + 1 < leaves.size() && gap.isBlank() ? whitespace(gap, spacings.get(i), leaves.get(i + 1)[2]) : gap);
    }
    return sb.toString();
  }

  private static void walk(Block block, int indent, int indentSize, List<int[]> leaves, Map<Integer, Spacing> spacings) {
    Indent own = block.getIndent();
    // Only normal indents add to the offset; wraps, alignments and continuation indents, which
    // IntelliJ's formatter applies, are ignored here.
    if (own != null && own.isNormal()) indent += indentSize;
    List<Block> children = block.getSubBlocks();
    if (children.isEmpty()) {
      int start = block.getTextRange().getStartOffset(), end = block.getTextRange().getEndOffset();
      if (end > start && (leaves.isEmpty() || leaves.get(leaves.size() - 1)[1] <= start)) leaves.add(new int[]{start, end, indent});
      return;
    }
    for (int i = 0; i < children.size(); i++) {
      walk(children.get(i), indent, indentSize, leaves, spacings);
      if (i + 1 < children.size() && !leaves.isEmpty()) {
        Spacing spacing = block.getSpacing(children.get(i), children.get(i + 1));
        if (spacing != null) spacings.put(leaves.size() - 1, spacing); else spacings.remove(leaves.size() - 1);
      }
    }
  }

  private static String whitespace(String gap, Spacing spacing, int indent) {
    int lineFeeds = (int)gap.chars().filter(c -> c == '\n').count();
    if (spacing == null) return lineFeeds == 0 ? gap : gap.substring(0, gap.lastIndexOf('\n') + 1) + " ".repeat(indent);
    int lines = lineFeeds > 0 && (spacing.keepLineBreaks || spacing.minLineFeeds > 0) ? Math.min(lineFeeds, spacing.keepBlankLines + 1) : 0;
    lines = Math.max(lines, spacing.minLineFeeds);
    if (lines > 0) return "\n".repeat(lines) + " ".repeat(indent);
    int spaces = Math.max(spacing.minSpaces, Math.min(spacing.maxSpaces, gap.length()));
    return " ".repeat(spaces);
  }
}
