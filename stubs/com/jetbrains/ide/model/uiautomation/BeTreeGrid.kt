// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.ViewableList

enum class BeTreeSelection { Single, Multi }

/** A line of a tree grid: its cells, its child lines, its selection, and the client's "activate" signal. */
class BeTreeGridLine(val cells: List<BeControl>) : BeControl() {
  val children = ViewableList<BeTreeGridLine>()
  val isSelected = RdProperty(false)
  val signal = RdSignal<Unit>()
}

/** Lists, tables and trees: lines under a root that the client does not show. */
class BeTreeGrid(val selection: BeTreeSelection) : BeControl() {
  val fakeRoot = BeTreeGridLine(emptyList())
  val enterPressed = RdSignal<Unit>()
  val activated = RdSignal<Unit>()
  val contextMenu = RdSignal<BeData>()
}

/** What a client event carries. */
open class BeData
class BePositionData(val x: Int, val y: Int) : BeData()

/** A control with keyboard and mouse behaviours the client reports. */
class BeBehaviorControl(val content: BeControl) : BeControl() {
  val enter = RdSignal<BeData>()
  val up = RdSignal<BeData>()
  val down = RdSignal<BeData>()
  val doubleClick = RdSignal<BeData>()
}

class BeEditorTextField(text: String) : BeControl() {
  val text = RdProperty(text)
}

class BeRadioButton(text: String, isSelected: Boolean) : BeControl() {
  val text = RdProperty(text)
  val isSelected = RdProperty(isSelected)
}

data class UIElementId(val id: String)
