// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.icons

/** A short text drawn as an icon. */
class TextIcon(val text: String) : BaseIcon(8 * text.length, 16)
