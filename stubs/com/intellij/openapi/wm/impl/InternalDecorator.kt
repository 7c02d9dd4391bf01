// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm.impl

import java.awt.BorderLayout
import javax.swing.JPanel

/** The frame of a tool window: header and content. */
abstract class InternalDecorator : JPanel(BorderLayout())
