// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.application.options.CodeStyle
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.colors.ColorSettingsPage
import com.intellij.openapi.project.Project
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JTextArea

/** Colour settings pages and code style pages, found by the id the descriptor gives them or by their display name. */
object StylePages {
  @JvmStatic
  fun find(project: Project, id: String): Configurable? {
    for (entry in PluginDescriptor.extensions("com.intellij.colorSettingsPage")) {
      val page = entry.instance as ColorSettingsPage
      if (entry.get("id") == id || page.displayName == id) return ColorPageConfigurable(page)
    }
    for (entry in PluginDescriptor.extensions("com.intellij.codeStyleSettingsProvider")) {
      val provider = entry.instance as CodeStyleSettingsProvider
      if (entry.get("id") == id || provider.configurableDisplayName == id) {
        val settings = CodeStyle.getSettings(project)
        return provider.createSettingsPage(settings, settings)
      }
    }
    return null
  }

  /** A colour page: its attributes with their keys, and its demo text highlighted by the page's highlighter and tags. */
  private class ColorPageConfigurable(private val page: ColorSettingsPage) : Configurable {
    override fun getDisplayName(): String = page.displayName

    override fun createComponent(): JComponent {
      val panel = JPanel()
      panel.layout = BoxLayout(panel, BoxLayout.Y_AXIS)
      for (descriptor in page.attributeDescriptors) {
        panel.add(JLabel("${descriptor.displayName}: ${descriptor.key} (falls back to ${descriptor.key.fallbackAttributeKey})"))
      }
      val tags = page.additionalHighlightingTagToDescriptorMap ?: emptyMap()
      val demo = StringBuilder()
      val ranges = mutableListOf<String>()
      val open = ArrayDeque<Pair<String, Int>>()
      val tag = Regex("</?(" + tags.keys.joinToString("|") + ")>")
      var last = 0
      for (match in if (tags.isEmpty()) emptySequence() else tag.findAll(page.demoText)) {
        demo.append(page.demoText, last, match.range.first)
        last = match.range.last + 1
        val name = match.groupValues[1]
        if (!match.value.startsWith("</")) open.addLast(name to demo.length)
        else open.removeLast().let { ranges.add("[${it.second},${demo.length}) '${demo.substring(it.second)}' ${tags[name]}") }
      }
      demo.append(page.demoText, last, page.demoText.length)
      panel.add(JTextArea(demo.toString()))
      val lexer = page.highlighter.highlightingLexer
      lexer.start(demo)
      while (lexer.tokenType != null) {
        val keys = page.highlighter.getTokenHighlights(lexer.tokenType)
        if (keys.isNotEmpty()) ranges.add("[${lexer.tokenStart},${lexer.tokenEnd}) '${demo.substring(lexer.tokenStart, lexer.tokenEnd)}' ${keys.joinToString()}")
        lexer.advance()
      }
      ranges.sortedBy { it.substring(1, it.indexOf(',')).toInt() }.forEach { panel.add(JLabel(it)) }
      return panel
    }

    /**
     * A colour page here never reports a change, and apply stores nothing, unlike the platform's
     * colour settings pages, where attributes can be edited and saved into the colour scheme.
     */
    override fun isModified() = false

    override fun apply() {}
  }
}
