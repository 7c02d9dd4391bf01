// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.ide.model.RdLanguage

class BeTextBoxSettings {
  val readonly = RdProperty(false)
}

/** A text editor control. */
class BeTextControl(val settings: BeTextBoxSettings) : BeControl() {
  val text = RdProperty("")
}

/** A text control with a language for its highlighting. */
class BeTextControlWithLanguage(val projectId: String?, val textControl: BeTextControl, val language: RdLanguage, val extension: String?, val isEditable: Boolean) : BeControl()
