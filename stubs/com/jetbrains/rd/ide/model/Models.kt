// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdOptionalProperty
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.ViewableList

data class ScreenPoint(val x: Int, val y: Int)

enum class ReaderMode { LIBRARIES, READ_ONLY, LIBRARIES_AND_READ_ONLY }

/** Styled text: parts with their attributes. */
class RichTextModel(val parts: List<Part> = emptyList()) {
  class Part(val text: String, val foreground: RdColor? = null, val bold: Boolean = false)
}

/** What the backend tells the client about one action. */
abstract class ActionRegistrationModel(val actionId: String)
abstract class ActionBaseModel(actionId: String) : ActionRegistrationModel(actionId)

/** The permissions a client needs to be let perform an action (none: anyone may). */
class OwnerAccessRequirementsModel(val permissions: List<String> = emptyList())

class ActionModel(
  val text: String?, val description: String?, val icon: IconModel?, val isPerformGroup: Boolean, val addToGroupRules: List<Any>,
  val requirements: OwnerAccessRequirementsModel, val aesthetics: Any?, val isPopup: Boolean, val isDumbAware: Boolean, actionId: String
) : ActionBaseModel(actionId)

/** A popup the backend shows on the client. */
open class BeAbstractPopup(val content: BePopupContent) : RdBindableBase() {
  val loaded = RdSignal<Unit>()
  val resize = RdSignal<BeControlSize>()
  val result = RdOptionalProperty<DialogResult>()
}

open class BePopupContent : BeControl()

/** One line of a list popup, with what ends it ([lastElement]); choosing it fires [chosen] on the backend. */
class BeListPopupLine(val text: String, val isSelectable: Boolean = true, val lastElement: BeControl? = null) : RdBindableBase() {
  val chosen = RdSignal<Unit>()
  val isExpanded = RdProperty(false)
  val expand = RdSignal<Unit>()
}

class BeListPopupStep(title: String?, visibleRowsCount: Int, val lines: ViewableList<BeListPopupLine> = ViewableList()) : RdBindableBase() {
  val title = RdProperty(title)
  val visibleRowsCount = RdProperty(visibleRowsCount)
}

class WizardPopupContent(val step: BeListPopupStep) : BePopupContent()
