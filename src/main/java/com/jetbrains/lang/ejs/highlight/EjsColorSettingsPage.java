/*
 * Builds the EJS page of the color scheme settings. ATTRS lists the eight keys the user can
 * recolor. getDemoText returns a sample in which custom tags such as <eq> wrap the text to color.
 * ourTags maps each tag name to the key the platform applies to that span. Untagged text is
 * colored through the lexer-based EjsHighlighter, and no plain color descriptors are offered.
 */
package com.jetbrains.lang.ejs.highlight;

import com.intellij.openapi.editor.XmlHighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;
import com.jetbrains.lang.ejs.EjsBundle;
import com.jetbrains.lang.ejs.EjsIcons;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EjsColorSettingsPage implements ColorSettingsPage {
  /**
   * Each entry pairs a bundle label with a key from EjsSyntaxHighlighterColors. The comment,
   * include and file path keys have no tag in ourTags, so in the preview they get their color from
   * EjsHighlighter's token mapping instead.
   */
  private static final AttributesDescriptor[] ATTRS = {
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.block.comment"), EjsSyntaxHighlighterColors.BLOCK_COMMENT),
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.braces"), EjsSyntaxHighlighterColors.BRACES),
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.eq.braces"), EjsSyntaxHighlighterColors.EQ_BRACES),
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.eq.eq.braces"), EjsSyntaxHighlighterColors.EQ_EQ_BRACES),
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.eq.generator.braces"), EjsSyntaxHighlighterColors.EQ_GENERATOR_BRACES),
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.filter.braces"), EjsSyntaxHighlighterColors.OPEN_FILTER_BRACES),
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.include"), EjsSyntaxHighlighterColors.INCLUDE),
    new AttributesDescriptor(EjsBundle.message("ejs.color.settings.description.file.path"), EjsSyntaxHighlighterColors.FILE_PATH)
  };

  /**
   * This map is static and shared by every page instance. Its keys must match the tag names
   * written in getDemoText, and the two HTML keys come from the XML colors to style the sample
   * markup.
   */
  @NonNls
  private static final Map<String, TextAttributesKey> ourTags = new HashMap<>();

  static {
    ourTags.put("simple_braces", EjsSyntaxHighlighterColors.BRACES);
    ourTags.put("eq", EjsSyntaxHighlighterColors.EQ_BRACES);
    ourTags.put("eq_eq", EjsSyntaxHighlighterColors.EQ_EQ_BRACES);
    ourTags.put("eq_generator", EjsSyntaxHighlighterColors.EQ_GENERATOR_BRACES);
    ourTags.put("filter", EjsSyntaxHighlighterColors.OPEN_FILTER_BRACES);
    ourTags.put("tag", XmlHighlighterColors.HTML_TAG);
    ourTags.put("tag_name", XmlHighlighterColors.HTML_TAG_NAME);
  }

  @Override
  public @NotNull String getDisplayName() {
    return EjsBundle.message("ejs.name");
  }

  @Override
  public @Nullable Icon getIcon() {
    return EjsIcons.EJS;
  }

  @Override
  public @NotNull SyntaxHighlighter getHighlighter() {
    // Passing null means EjsParserDefinition.getLexer is asked for a lexer without a project.
    return new EjsHighlighter(null);
  }

  @Override
  public @Nullable Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
    return ourTags;
  }

  @Override
  public @NotNull AttributesDescriptor[] getAttributeDescriptors() {
    return ATTRS;
  }

  @Override
  public @NotNull ColorDescriptor[] getColorDescriptors() {
    return ColorDescriptor.EMPTY_ARRAY;
  }

  /**
   * The platform strips the tag markup before showing the text, so the user sees plain EJS. For
   * example, "<eq><%=</eq>" shows as "<%=" colored with EQ_BRACES. The include line and the
   * comment line carry no tags, so they are colored only by the highlighter's lexer.
   */
  public @NotNull String getDemoText() {
    return "<% include head.ejs %>\n" +
           "<%# all syntax features %>\n" +
           getOpenHtmlTag("p") + "<filter><%=:</filter> users | map:'name' | join <filter>%></filter>" + getCloseHtmlTag("p") +"\n" +
           "<simple_braces><%</simple_braces> if (title) { <simple_braces>%></simple_braces>\n" +
           "    " + getOpenHtmlTag("h1") + "<eq><%=</eq> title <eq>%></eq>" + getCloseHtmlTag("h1") + "\n" +
           "<simple_braces><%</simple_braces> } <simple_braces>%></simple_braces>\n" +
           getOpenHtmlTag("ul") + "\n" +
           "    " + getOpenHtmlTag("li") + "Escaped value <eq><%=</eq> value <eq>%></eq>" + getCloseHtmlTag("li")+ "\n" +
           "    " + getOpenHtmlTag("li") + "Unescaped value <eq_eq><%==</eq_eq> value <eq_eq>%></eq_eq>" + getCloseHtmlTag("li") + "\n" +
           "    " + getOpenHtmlTag("li") + "Generated escaped tag <eq_generator><%%=</eq_generator> value <eq_generator>%></eq_generator>" + getCloseHtmlTag("li") + "\n" +
           getCloseHtmlTag("ul");
  }

  /**
   * For "p" this yields "<tag><</tag><tag_name>p</tag_name><tag>></tag>". It shows as "<p>", with
   * the brackets in HTML_TAG and the name in HTML_TAG_NAME.
   */
  private static String getOpenHtmlTag(String tagName) {
    return "<tag><</tag><tag_name>" + tagName + "</tag_name><tag>></tag>";
  }

  /**
   * Same as the opening form but with "</" as the first bracket, so "ul" shows as "</ul>".
   */
  private static String getCloseHtmlTag(String tagName) {
    return "<tag></</tag><tag_name>" + tagName + "</tag_name><tag>></tag>";
  }
}
