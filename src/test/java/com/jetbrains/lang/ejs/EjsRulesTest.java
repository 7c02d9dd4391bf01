/*
 * Pins down the lexer, parser and formatter rules beneath the EJS features with exact token lists
 * and formatted texts. The rules cover custom delimiters, each opener and closer, comments,
 * include, filter chains, unclosed blocks, indentation and spacing options. Token lists come from
 * EjsTestSupport.tokens, which drops whitespace. Passing a null project there gives the default
 * delimiters. Formatting tests start from fresh default settings and switch single custom options
 * off or on.
 */
package com.jetbrains.lang.ejs;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.jetbrains.lang.ejs.formatter.settings.EjsCustomCodeStyleSettings;
import com.jetbrains.lang.ejs.psi.EjsFilterTokenTypes;
import com.jetbrains.lang.ejs.psi.EjsPsiBraces;
import com.jetbrains.lang.ejs.psi.EjsPsiElement;
import com.jetbrains.lang.ejs.psi.EjsPsiIncludeStatement;
import com.jetbrains.lang.ejs.util.EjsUtils;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static com.jetbrains.lang.ejs.EjsTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

/** The rules the EJS jobs rest on. */
class EjsRulesTest {
  @Test
  void projectDelimitersReplaceDefaults() {
    Project project = newProject();
    // After this, the project's lexer reads {{ and }} in place of <% and %>, and the prefixed and
    // suffixed forms follow the same pattern. `<% y %>` turns into plain markup.
    EjsUtils.setDelimiters(project, "{{", "}}");
    assertEquals(List.of("[EJS] OUTER_CONTENT 'a'", "[EJS] OPEN_EQ '{{='", "[EJS] INNER_CONTENT 'x'", "[EJS] CLOSE '}}'",
                         "[EJS] OUTER_CONTENT '<% y %>'", "[EJS] OPEN_EQ_GENERATOR '{{{='", "[EJS] INNER_CONTENT 'z'", "[EJS] CLOSE '-}}'",
                         "[EJS] BLOCK_COMMENT '{{# c }}'"),
                 tokens(project, "a{{= x }}<% y %>{{{= z -}}{{# c }}"));
    // Without a project the lexer keeps the defaults, so the custom form is only text.
    assertEquals(List.of("[EJS] OUTER_CONTENT '{{= x }}'"), tokens(null, "{{= x }}"));
  }

  @Test
  void eachOpenerAndCloser() {
    // From the input: `<%-` is another OPEN_EQ, and `-%>` and `_%>` both count as CLOSE. `<%==`
    // gives OPEN_EQ_EQ, `<%%=` OPEN_EQ_GENERATOR and `<%=:` OPEN_FILTER.
    assertEquals(List.of("[EJS] OPEN '<%'", "[EJS] INNER_CONTENT 'a'", "[EJS] CLOSE '%>'",
                         "[EJS] OPEN_EQ '<%='", "[EJS] INNER_CONTENT 'b'", "[EJS] CLOSE '-%>'",
                         "[EJS] OPEN_EQ '<%-'", "[EJS] INNER_CONTENT 'c'", "[EJS] CLOSE '_%>'",
                         "[EJS] OPEN_EQ_EQ '<%=='", "[EJS] INNER_CONTENT 'd'", "[EJS] CLOSE '%>'",
                         "[EJS] OPEN_EQ_GENERATOR '<%%='", "[EJS] INNER_CONTENT 'e'", "[EJS] CLOSE '%>'",
                         "[EJS] OPEN_FILTER '<%=:'", "[EJS] INNER_CONTENT 'f'", "[EJS] CLOSE '%>'"),
                 tokens(null, "<%a%><%=b-%><%-c_%><%==d%><%%=e%><%=:f%>"));
  }

  @Test
  void commentRunsToTheFirstCloserOrTheEnd() {
    // A comment stops at its first `%>`, so the second `%>` is markup. A comment left open runs to
    // the end of the text.
    assertEquals(List.of("[EJS] BLOCK_COMMENT '<%# a %>'", "[EJS] OUTER_CONTENT ' %> b'", "[EJS] BLOCK_COMMENT '<%# c'"),
                 tokens(null, "<%# a %> %> b<%# c"));
    // A comment is one token, so the parser builds no brace pair for it.
    assertTrue(find(file("<%# a %>"), EjsPsiBraces.class).isEmpty());
  }

  @Test
  void includeOnlyAfterPlainOpenerAsWholeWord() {
    PsiFile file = file("<% include dir/a.ejs %>");
    EjsPsiIncludeStatement include = find(file, EjsPsiIncludeStatement.class).get(0);
    assertEquals("dir/a.ejs", include.getPath());
    // The path splits at `/` into one reference per segment.
    assertEquals(List.of("dir", "a.ejs"), Arrays.stream(include.getPathElement().getReferences()).map(PsiReference::getCanonicalText).toList());
    // include is recognised only after the plain `<%` opener and as a whole word. After `<%=`, and
    // as part of `includes`, it stays inner content.
    assertEquals(List.of("[EJS] OPEN_EQ '<%='", "[EJS] INNER_CONTENT 'include x'", "[EJS] CLOSE '%>'",
                         "[EJS] OPEN '<%'", "[EJS] INNER_CONTENT 'includes'", "[EJS] CLOSE '%>'"),
                 tokens(null, "<%= include x %><% includes %>"));
  }

  @Test
  void filterChainTokens() {
    // Inside a filter block, `|` starts each filter, `:` its arguments and `,` separates them. A
    // quoted argument holding a comma stays one FILTER_CONTENT token.
    assertEquals(List.of("[EJS] OPEN_FILTER '<%=:'", "[EJS] INNER_CONTENT 'a'", "[EJS] | '|'", "[EJS] FILTER_CONTENT 'f'",
                         "[EJS] : ':'", "[EJS] FILTER_CONTENT ''x, y''", "[EJS] , ','", "[EJS] FILTER_CONTENT '2'",
                         "[EJS] | '|'", "[EJS] FILTER_CONTENT 'g'", "[EJS] CLOSE '%>'"),
                 tokens(null, "<%=: a | f:'x, y',2 | g %>"));
    // Without any `|`, no filter element is made.
    assertTrue(find(file("<%=: a %>"), EjsPsiElement.class).stream()
                 .noneMatch(e -> e.getTokenType() == EjsFilterTokenTypes.EJS_FILTER));
  }

  @Test
  void unclosedBlockIsAnError() {
    // `<% if (a) {` never gets its `%>`. That gives one close-expected error, a pair without a
    // close brace, and formatting that leaves the text unchanged.
    String text = "<p>\n<% if (a) {\n</p>\n";
    PsiFile file = file(text);
    List<PsiErrorElement> errors = find(file, PsiErrorElement.class);
    assertEquals(1, errors.size());
    assertEquals(EjsBundle.message("ejs.parser.close.expected"), errors.get(0).getErrorDescription());
    assertNull(find(file, EjsPsiBraces.class).get(0).getCloseBrace());
    assertEquals(text, format(text, settings()));
  }

  @Test
  void controlBlocksIndentMarkupUnlessTurnedOff() {
    String text = "<% if (a) { %>\n<% for (b) { %>\n<p>x</p>\n<% } %>\n<% } %>\n<p>y</p>";
    // Each control block indents what lies up to its `<% } %>` by four spaces per level. The
    // closing blocks go back to their opener's level, and the markup after them is not indented.
    assertEquals("<% if (a) { %>\n    <% for (b) { %>\n        <p>x</p>\n    <% } %>\n<% } %>\n<p>y</p>", format(text, settings()));
    CodeStyleSettings settings = settings();
    ejs(settings).INDENT_CONTROL_BLOCKS = false;
    assertEquals(text, format(text, settings));
  }

  @Test
  void spacingOptions() {
    String text = "<% a %><%== b %><%%= c %><%=: d | map : 'n' | join %><%= e %>";
    // With default settings only the filter colon changes: `map : 'n'` loses its space before the
    // colon.
    assertEquals("<% a %><%== b %><%%= c %><%=: d | map: 'n' | join %><%= e %>", format(text, settings()));
    CodeStyleSettings settings = settings();
    EjsCustomCodeStyleSettings ejs = ejs(settings);
    ejs.SPACES_WITHIN_BRACES = ejs.SPACES_WITHIN_EQ_EQ_BRACES = ejs.SPACES_WITHIN_EQ_GENERATE_BRACES = false;
    ejs.SPACES_WITHIN_FILTER = ejs.SPACES_AFTER_COLON = ejs.SPACES_WITHIN_CHAIN = false;
    ejs.SPACES_BEFORE_COLON = true;
    // Turning these off strips inner spaces from `<%`, `<%==` and `<%%=` blocks and around filter
    // bars, while SPACES_BEFORE_COLON gives `map :`. `<%= e %>` keeps its spaces because its own
    // option was left on.
    assertEquals("<%a%><%==b%><%%=c%><%=:d|map :'n'|join%><%= e %>", format(text, settings));
  }

  @Test
  void nonOutputBlocksInMarkupKeepTheirOwnLine() {
    // The output block stays inline. The if block and its closer each move to their own line,
    // indented inside <p>.
    assertEquals("<p>a<%= v %>\n    <% if (x) { %>b\n    <% } %>\n</p>", format("<p>a<%= v %><% if (x) { %>b<% } %></p>", settings()));
  }
}
