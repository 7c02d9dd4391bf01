// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdColor
import com.jetbrains.rd.ide.model.RichTextModel
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rd.util.reactive.ViewableList
import java.awt.Color

/** The UI model's base: a control the backend describes and the client shows. */
open class BeControl : RdBindableBase() {
  val controlId = RdProperty("")
  val dataId = RdOptionalProperty<Int>()
  val enabled = RdProperty(true)
  val visible = RdProperty(ControlVisibility.Visible)
  val tooltip = RdProperty<String?>(null)
  val margin = RdProperty<BeMarginStyle?>(null)
  val background = RdOptionalProperty<Color>()
  val size = RdOptionalProperty<BeControlSizes>()
}

enum class ControlVisibility { Visible, Hidden, Collapsed }

data class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

enum class BeMarginType { None, DefaultIntercellSpacing }

enum class BeSizingType { Fit, Fill }

/** A control's preferred, minimum and maximum sizes. */
open class BeControlSize
class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()
data class BeControlSizes(val preferred: BeControlSize? = null, val min: BeControlSize? = null, val max: BeControlSize? = null)

class BeTextSettings(val size: Int? = null, val bold: Boolean = false, val italic: Boolean = false)

class BeLabel(text: String = "") : BeControl() {
  val text = RdProperty(text)
  val icon = RdProperty<IconModel?>(null)
  val settings: BeTextSettings? = null
}

class BeRichText(text: RichTextModel? = null) : BeControl() {
  val text = RdOptionalProperty<RichTextModel>().also { p -> text?.let { p.set(it) } }
  val icon = RdProperty<IconModel?>(null)
  val settings: BeTextSettings? = null
}

class BeTextBox(text: String = "", val isReadOnly: Boolean = false) : BeControl() {
  val text = RdProperty(text)
  val rightExtensionButtons = ViewableList<BePredefinedBehaviorButton>()
}

class BeComboBox(items: List<String>) : BeControl() {
  val items = ViewableList(items.toMutableList())
  val selectedIndex = RdProperty(-1)
}

class BeIcon : BeControl() {
  val icon = RdProperty<IconModel?>(null)
}

class BeButton(val icon: IconModel?, text: String) : BeControl() {
  val text = RdProperty(text)
  val click = RdSignal<Unit>()
}

/** A button whose behaviour the client knows by kind, such as copying the field's text. */
class BePredefinedBehaviorButton(val behavior: String = "copy", val icon: IconModel? = null) : BeControl()

class BeGrid(val orientation: Orientation) : BeControl() {
  enum class Orientation { Horizontal, Vertical, Span }
  class Child(val control: BeControl, val sizing: BeSizingType = BeSizingType.Fit, val spacingBefore: Int = 0, val newRow: Boolean = false)
  val items = ViewableList<Child>()
}

class BeLink(val prefix: RichTextModel?, val content: String, val postfix: RichTextModel?) : BeControl() {
  val action = RdSignal<Unit>()
}

class BeSpinner(value: Int, val minValue: Int, val maxValue: Int) : BeControl() {
  val value = RdProperty<Int?>(value)
}

enum class HeaderStyle { SEPARATOR, DEFAULT, BOLD }

class BeHeader(text: String, val headerStyle: HeaderStyle = HeaderStyle.DEFAULT) : BeControl() {
  val text = RdProperty(text)
}

class BeOpacity(val opacity: Float)
class BeMarginStyle(val margin: BeMargin)
class BeColorStyle(val color: RdColor)

class BeStyleControl(val content: BeControl) : BeControl() {
  val opacity = RdProperty<BeOpacity?>(null)
  val backgroundColor = RdProperty<BeColorStyle?>(null)
}

/** An action of the host shown as a control. */
open class BeIdeAction(val actionId: String) : BeControl()

class BeBackendIdeAction(val presentation: ActionRegistrationModel?, actionId: String) : BeIdeAction(actionId)

open class BeToolbarWidget : BeControl() {
  val text = RdProperty("")
  val leftIcons = ViewableList<IconModel>()
  val rightIcons = ViewableList<IconModel>()
  val doAction = RdSignal<ScreenPoint>()
}

class BeToolbarComboButton : BeToolbarWidget()

class BeToolbarComboWidget : BeToolbarWidget() {
  val isExpandable = RdProperty(false)
  val listenersCount = RdProperty(0)
  val doListener = RdSignal<Int>()
}

class BeToolbarSplitButton : BeToolbarWidget() {
  val doExpand = RdSignal<ScreenPoint>()
}

/** Where a UI event came from. */
open class BeEventSource
class BeSingleClientEventSource(val clientId: String) : BeEventSource()

class BeEventLog : RdBindableBase()

enum class DialogResult { OK, CANCEL, CLOSE, NONE }

open class BeDialog(val content: BeControl? = null, val eventLog: BeEventLog? = null) : BeControl() {
  val result = RdOptionalProperty<DialogResult>()
  /** The data id of the control the client focuses first. */
  val focusedControlId = RdOptionalProperty<Int>()
}

enum class ValidationStates { none, validationWarning, validationError }

class ValidationResult(val state: ValidationStates, val message: String? = null)
