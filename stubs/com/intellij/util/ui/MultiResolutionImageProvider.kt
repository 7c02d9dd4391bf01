// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util.ui

import java.awt.Image

object MultiResolutionImageProvider {
  @JvmStatic fun convertFromJBImage(image: Image): Image = image
}
