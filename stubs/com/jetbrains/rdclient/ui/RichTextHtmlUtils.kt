// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  /** The backend's rich-text html as the client shows it; the stand-in keeps it as it is. */
  @JvmStatic fun highlightAttributedParts(html: String): String? = html
}
