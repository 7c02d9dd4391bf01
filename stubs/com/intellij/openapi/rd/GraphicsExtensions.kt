// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.rd

import java.awt.Color
import java.awt.Graphics2D
import java.awt.Rectangle

fun Graphics2D.fill2DRect(rect: Rectangle, color: Color?) {
  val old = this.color
  this.color = color
  fill(rect)
  this.color = old
}
