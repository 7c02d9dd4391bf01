// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util

class ActionCallback {
  companion object {
    @JvmField val DONE = ActionCallback()
  }
}
