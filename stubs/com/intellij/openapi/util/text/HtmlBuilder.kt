// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.text

class HtmlBuilder {
  private val text = StringBuilder()

  fun append(value: String): HtmlBuilder = apply { text.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")) }
  fun br(): HtmlBuilder = apply { text.append("<br/>") }
  /**
   * The link text is not escaped here, unlike the platform's builder.
   */
  fun appendLink(target: String, value: String): HtmlBuilder = apply { text.append("<a href=\"").append(target).append("\">").append(value).append("</a>") }
  override fun toString(): String = text.toString()
}
