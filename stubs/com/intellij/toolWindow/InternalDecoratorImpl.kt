// Stand-in for the host platform: written from the callers in this project.
package com.intellij.toolWindow

import com.intellij.openapi.wm.impl.InternalDecorator
import javax.swing.JComponent

open class InternalDecoratorImpl : InternalDecorator() {
  var headerComponent: JComponent? = null
}
