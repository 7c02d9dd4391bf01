// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.debugger

import com.intellij.xdebugger.frame.XValueNode
import com.jetbrains.codeWithMe.model.ValuePropertiesModelBase
import javax.swing.Icon

/** Shows the value's properties on its node. */
fun computePresentation(node: XValueNode, icon: Icon?, properties: ValuePropertiesModelBase) {
  node.setPresentation(icon, properties.type, properties.value, properties.hasChildren)
}
