// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui

import com.intellij.openapi.ui.popup.Balloon

class BalloonLayoutData {
  companion object {
    @JvmStatic fun fullContent(): BalloonLayoutData = BalloonLayoutData()
  }
}

interface BalloonLayout {
  fun add(balloon: Balloon)
}
