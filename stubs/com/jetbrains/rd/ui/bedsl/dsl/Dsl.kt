// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.*
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdColor
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import java.awt.Color

fun label(text: String): BeLabel = BeLabel(text)

/** A label that shows the property's value, kept current while [lifetime] lives. */
fun label(text: IPropertyView<String>, lifetime: Lifetime): BeLabel = BeLabel(text.value).also { label ->
  text.advise(lifetime) { label.text.set(it) }
}

/** A text box bound both ways to [text] while [lifetime] lives. */
fun textBox(text: IProperty<String>, lifetime: Lifetime, isReadOnly: Boolean = false): BeTextBox = BeTextBox(text.value, isReadOnly).also { box ->
  text.advise(lifetime) { box.text.set(it) }
  if (!isReadOnly) box.text.advise(lifetime) { text.set(it) }
}

fun icon(lifetime: Lifetime, icon: IPropertyView<IconModel?>): BeIcon = BeIcon().also { control ->
  icon.advise(lifetime) { control.icon.set(it) }
}

open class GridBuilder(orientation: BeGrid.Orientation) {
  val grid = BeGrid(orientation)
  protected fun child(sizing: BeSizingType, spacingBefore: Int = 0, newRow: Boolean = false, content: () -> BeControl) {
    grid.items.add(BeGrid.Child(content(), sizing, spacingBefore, newRow))
  }
}

class HorizontalGridBuilder : GridBuilder(BeGrid.Orientation.Horizontal) {
  fun column(sizing: BeSizingType = BeSizingType.Fit, content: () -> BeControl) = child(sizing, content = content)
}

class VerticalGridBuilder : GridBuilder(BeGrid.Orientation.Vertical) {
  fun row(sizing: BeSizingType = BeSizingType.Fit, content: () -> BeControl) = child(sizing, content = content)
}

class SpanGridBuilder : GridBuilder(BeGrid.Orientation.Span) {
  fun newRowChild(spacingBefore: Int = 0, grow: Boolean = false, child: () -> BeControl) =
    child(if (grow) BeSizingType.Fill else BeSizingType.Fit, spacingBefore, true, child)
  fun existingRowChild(spacingBefore: Int = 0, child: () -> BeControl) = child(BeSizingType.Fit, spacingBefore, false, child)
}

fun horizontalGrid(init: HorizontalGridBuilder.() -> Unit): BeGrid = HorizontalGridBuilder().apply(init).grid
fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeGrid = VerticalGridBuilder().apply(init).grid
fun spanGrid(init: SpanGridBuilder.() -> Unit): BeGrid = SpanGridBuilder().apply(init).grid

/** Puts [element] as the grid's only child. */
fun BeGrid.setElement(element: BeControl) {
  items.clear()
  items.add(BeGrid.Child(element, BeSizingType.Fill))
}

fun <T : BeControl> T.withMargin(builder: BeMarginsBuilder.() -> BeMargin): T = apply { margin.set(BeMarginStyle(builder(BeMarginsBuilder()))) }

fun <T : BeTextBox> T.withRightExtensionButton(button: BePredefinedBehaviorButton): T = apply { rightExtensionButtons.add(button) }

fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T =
  apply { size.set((size.valueOrNull ?: BeControlSizes()).copy(preferred = BeControlSizeCustom(width, height))) }

fun <T : BeControl> T.withMinSize(width: Int, height: Int): T =
  apply { size.set((size.valueOrNull ?: BeControlSizes()).copy(min = BeControlSizeCustom(width, height))) }

fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T =
  apply { size.set((size.valueOrNull ?: BeControlSizes()).copy(max = BeControlSizeCustom(width, height))) }

fun <T : BeControl> T.withColor(color: Color): T = apply { background.set(color) }

/** Sets the control's first state. */
fun <T : BeControl> T.beInit(enabled: Boolean = true): T = apply { this.enabled.set(enabled) }

/** The text a title given as a string shows: the string itself. */
val String.text: String get() = this
