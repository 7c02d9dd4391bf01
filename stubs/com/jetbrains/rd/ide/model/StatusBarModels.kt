// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal

/** A mouse event as a client sends it. */
data class MouseEventModel(val id: Int, val modifiers: Int, val x: Int, val y: Int, val clickCount: Int, val button: Int)

/** How a client shows a predefined widget, and its clicks. */
abstract class WidgetPresentationModel : RdBindableBase() {
  val shortcutText = RdProperty<String?>(null)
  val tooltipText = RdProperty<String?>(null)
  val click = RdSignal<MouseEventModel>()
}

class TextWidgetPresentationModel : WidgetPresentationModel() {
  val text = RdProperty<String?>(null)
  val alignment = RdProperty(0f)
}

class IconWidgetPresentationModel : WidgetPresentationModel() {
  val icon = RdProperty<IconModel?>(null)
}

class MultipleTextValuesWidgetPresentationModel : WidgetPresentationModel() {
  val selectedValue = RdProperty<String?>(null)
  val icon = RdProperty<IconModel?>(null)
  val showPopup = RdSignal<ScreenPoint?>()
}

/** One status-bar widget on a client, at its anchor. */
abstract class WidgetModel(val anchor: String) : RdBindableBase()

class PredefinedWidgetModel(val presentation: WidgetPresentationModel, anchor: String) : WidgetModel(anchor) {
  val updated = RdSignal<Unit>()
}

class CustomWidgetModel(val control: BeControl, anchor: String) : WidgetModel(anchor) {
  val click = RdSignal<ScreenPoint?>()
}

/** A client's status bar: its widgets by id. */
class StatusBarModel : RdBindableBase() {
  val id2Widgets = RdMap<String, WidgetModel>()
}

val IProtocol.statusBarModel: StatusBarModel get() = getOrCreateExtension(StatusBarModel::class) { StatusBarModel() }
