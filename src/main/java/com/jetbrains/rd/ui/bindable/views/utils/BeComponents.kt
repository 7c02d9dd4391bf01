package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.ui.SimpleColoredComponent
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeTextSettings
import com.jetbrains.rd.ide.model.RichTextModel
import com.jetbrains.rd.platform.colors.toColor
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.ui.JBUI
import net.miginfocom.swing.MigLayout
import java.awt.Color
import java.awt.Font
import javax.swing.JPanel
import javax.swing.UIManager
import javax.swing.border.Border

/** The components the backend's views are made of. */
object BeComponents {
  /**
   * No insets or gaps, and the children fill the cell.
   */
  fun getMigLayout(): MigLayout = MigLayout("ins 0, gap 0, fill")

  /**
   * A transparent component lets the cell background show through.
   */
  fun getNewSCCInstance(transparent: Boolean): SimpleColoredComponent = SimpleColoredComponent().apply { isOpaque = !transparent }

  fun getNewGridInstance(): JPanel = JPanel(getMigLayout())
}

/** The font the text settings ask for, from the label font. */
fun BeTextSettings.getFont(): Font {
  // Falls back to plain 12 pt Dialog when the look and feel has no label font.
  val base = UIManager.getFont("Label.font") ?: Font(Font.DIALOG, Font.PLAIN, 12)
  val style = (if (bold) Font.BOLD else 0) or (if (italic) Font.ITALIC else 0)
  // A null size keeps the base size; only the style and the size change.
  return base.deriveFont(style, size?.toFloat() ?: base.size2D)
}

/** Shows [richText] fragment by fragment; [foregroundOverride], when given, replaces the fragments' colours. */
fun SimpleColoredComponent.applyModel(richText: RichTextModel?, background: Color, selected: Boolean, foregroundOverride: Color?) {
  // Clears first, since a reused component still holds the last cell's fragments.
  clear()
  this.background = background
  for (part in richText?.parts.orEmpty()) {
    // The override wins over each fragment's own colour.
    val color = foregroundOverride ?: part.foreground?.toColor()
    append(part.text, SimpleTextAttributes(if (part.bold) Font.BOLD else Font.PLAIN, color))
  }
}

/** The plain text of a rich text; empty for none. */
fun getSimpleText(text: RichTextModel?): String = text?.parts.orEmpty().joinToString("") { it.text }

/**
 * BeMargin is read as top, left, bottom, right, the order JBUI.Borders.empty takes.
 */
fun marginToBorder(margin: BeMargin): Border = JBUI.Borders.empty(margin.top, margin.left, margin.bottom, margin.right)
