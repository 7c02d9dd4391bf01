/*
 * Each test opens EJS text through the EjsTestSupport helpers, which find the language from the
 * file type registered for page.ejs. Each test then drives one registered job and compares its
 * visible result with an exact expectation. The jobs are the lexer, parser, highlighter, colour
 * and code style pages, formatter, include references, structure view and filter parsing. Settings
 * pages are reached by id through StylePages and the colour page through the plugin's registered
 * extensions. The swing helpers at the end walk component trees so the tests can find check boxes,
 * text areas and labels.
 */
package com.jetbrains.lang.ejs;

import com.intellij.application.options.CodeStyle;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.idea.PluginDescriptor;
import com.intellij.idea.StylePages;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.colors.ColorSettingsPage;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.jetbrains.lang.ejs.psi.EjsFilterTokenTypes;
import com.jetbrains.lang.ejs.psi.EjsPsiBraces;
import com.jetbrains.lang.ejs.psi.EjsPsiElement;
import com.jetbrains.lang.ejs.psi.EjsPsiFile;
import com.jetbrains.lang.ejs.psi.EjsPsiIncludeStatement;
import com.jetbrains.lang.ejs.psi.EjsTokenTypes;
import org.junit.jupiter.api.Test;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.jetbrains.lang.ejs.EjsTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

/** One test per EJS job, through what the descriptor registers. */
class EjsJobsTest {
  /**
   * JUnit makes a new instance for each test, so every test gets its own project. Only lexing,
   * highlighting and the two settings page tests read it.
   */
  private final Project project = newProject();

  @Test
  void lexesTemplate() {
    // tokens drops whitespace, so the spaces around name leave no token. The markup on both sides
    // of the block is OUTER_CONTENT.
    assertEquals(List.of("[EJS] OUTER_CONTENT '<p>'", "[EJS] OPEN_EQ '<%='", "[EJS] INNER_CONTENT 'name'", "[EJS] CLOSE '%>'", "[EJS] OUTER_CONTENT '</p>'"),
                 tokens(project, "<p><%= name %></p>"));
  }

  @Test
  void parsesIntoPsiTree() {
    PsiFile file = file("<p><% if (a) { %>x<% } %></p>");
    assertInstanceOf(EjsPsiFile.class, file);
    // Two pairs: the if opener and the closing block. The first pair's text runs from its opener
    // to its closer, code included.
    List<EjsPsiBraces> pairs = find(file, EjsPsiBraces.class);
    assertEquals(2, pairs.size());
    assertEquals("<% if (a) { %>", pairs.get(0).getText());
    assertEquals(EjsTokenTypes.OPEN, pairs.get(0).getOpenBrace().getTokenType());
    assertEquals("%>", pairs.get(0).getCloseBrace().getText());
  }

  @Test
  void highlightsCommentsAndIncludes() {
    // With a null file, the highlighter is chosen by language and project alone.
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory.getSyntaxHighlighter(language(), project, null);
    String text = "<%# c %><% include a %><%= b %>";
    Lexer lexer = highlighter.getHighlightingLexer();
    lexer.start(text);
    List<String> keys = new ArrayList<>();
    // Collects the external names of each token's highlight keys, in token order. Per the
    // assertion, delimiters and the output block add no keys, leaving only the comment, the
    // include keyword and the path.
    for (; lexer.getTokenType() != null; lexer.advance()) {
      for (TextAttributesKey key : highlighter.getTokenHighlights(lexer.getTokenType())) keys.add(key.getExternalName());
    }
    assertEquals(List.of("EJS_BLOCK_COMMENT", "EJS_INCLUDE", "EJS_FILE_PATH"), keys);
  }

  @Test
  void colorPageMapsEveryDemoTag() {
    // orElseThrow fails the test if no colour page with id ejs.colors is registered.
    ColorSettingsPage page = (ColorSettingsPage)PluginDescriptor.extensions("com.intellij.colorSettingsPage").stream()
      .filter(e -> "ejs.colors".equals(e.get("id"))).findFirst().orElseThrow().getInstance();
    Matcher tags = Pattern.compile("<(\\w+)>").matcher(page.getDemoText());
    while (tags.find()) assertTrue(page.getAdditionalHighlightingTagToDescriptorMap().containsKey(tags.group(1)), tags.group(1));
    Configurable configurable = StylePages.find(project, "ejs.colors");
    assertEquals("EJS", configurable.getDisplayName());
    // texts puts one label per line, so this checks for a label reading 'head.ejs' EJS_FILE_PATH.
    assertTrue(texts(configurable.createComponent()).contains("'head.ejs' EJS_FILE_PATH"));
  }

  @Test
  void formatsTemplate() {
    // Trace: `<%if (a) {%>` becomes `<% if (a) { %>`, and `<%=x%>` becomes `<%= x %>`. The if
    // block sits 4 spaces inside the div, and its markup 4 more.
    assertEquals("<div>\n    <% if (a) { %>\n        <p><%= x %></p>\n    <% } %>\n</div>",
                 format("<div>\n<%if (a) {%>\n<p><%=x%></p>\n<%}%>\n</div>", settings()));
  }

  @Test
  void codeStylePageEditsOptions() throws Exception {
    Configurable configurable = StylePages.find(project, "ejs.codeStyle");
    JComponent component = configurable.createComponent();
    // reset loads the current settings into the component before the check box is read. The option
    // starts selected.
    configurable.reset();
    JCheckBox box = all(component, JCheckBox.class).stream().filter(b -> b.getText().equals(EjsBundle.message("ejs.style.spaces.within.eq.braces"))).findFirst().orElseThrow();
    assertTrue(box.isSelected());
    box.doClick();
    // Unticking updates the preview at once: the first text area now shows `<%=title%>` without
    // inner spaces. apply then writes the change to the project's settings.
    assertTrue(all(component, JTextArea.class).get(0).getText().contains("<h1><%=title%></h1>"));
    configurable.apply();
    assertFalse(ejs(CodeStyle.getSettings(project)).SPACES_WITHIN_EQ_BRACES);
  }

  @Test
  void includePathReferenceRenames() {
    PsiFile file = file("<% include header %>");
    EjsPsiIncludeStatement include = find(file, EjsPsiIncludeStatement.class).get(0);
    assertEquals("header", include.getPath());
    PsiReference[] references = include.getPathElement().getReferences();
    assertEquals(1, references.length);
    // Renaming through the reference rewrites only the path text inside the include block.
    references[0].handleElementRename("footer");
    assertEquals("<% include footer %>", file.getText());
  }

  @Test
  void structureViewShowsMarkup() {
    PsiFile file = file("<ul><% if (a) { %><li>x</li><% } %></ul><p></p>");
    PsiStructureViewFactory factory = new LanguageExtension<PsiStructureViewFactory>("com.intellij.lang.psiStructureViewFactory").forLanguage(language());
    // The root shows the file name. Its children are markup only: the if block adds no node, and
    // li sits under ul.
    StructureViewTreeElement root = factory.getStructureViewBuilder(file).createStructureViewModel().getRoot();
    assertEquals("page.ejs", root.getPresentableText());
    assertEquals(List.of("ul", "p"), Arrays.stream(root.getChildren()).map(StructureViewTreeElement::getPresentableText).toList());
    assertEquals("li", root.getChildren()[0].getChildren()[0].getPresentableText());
  }

  @Test
  void parsesFilterChain() {
    PsiFile file = file("<%=: users | map:'name' | join %>");
    // Keeps the text of elements typed as filter names. Per the next check, one chain element
    // covers both filters.
    List<String> filters = find(file, EjsPsiElement.class).stream()
      .filter(e -> e.getTokenType() == EjsFilterTokenTypes.EJS_FILTER_NAME).map(e -> e.getText()).toList();
    assertEquals(List.of("map", "join"), filters);
    assertEquals(1, find(file, EjsPsiElement.class).stream().filter(e -> e.getTokenType() == EjsFilterTokenTypes.EJS_FILTER_CHAIN).count());
  }

  /**
   * Depth first with the parent before its children, so results come in tree order.
   */
  static <T> List<T> all(Component component, Class<T> aClass) {
    List<T> result = new ArrayList<>();
    if (aClass.isInstance(component)) result.add(aClass.cast(component));
    if (component instanceof Container container) for (Component child : container.getComponents()) result.addAll(all(child, aClass));
    return result;
  }

  static String texts(Component component) {
    StringBuilder sb = new StringBuilder();
    // One label per line with a trailing newline. A label with null text appends "null".
    for (JLabel label : all(component, JLabel.class)) sb.append(label.getText()).append('\n');
    return sb.toString();
  }
}
