// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import java.awt.Image
import javax.swing.ImageIcon

open class JBImageIcon(image: Image) : ImageIcon(image)
