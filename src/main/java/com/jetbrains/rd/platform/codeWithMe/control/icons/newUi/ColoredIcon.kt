package com.jetbrains.rd.platform.codeWithMe.control.icons.newUi

import java.awt.Color
import javax.swing.Icon

/** An icon drawn in a colour that can be changed, such as a participant's. */
interface ColoredIcon : Icon {
  var color: Color?
}
