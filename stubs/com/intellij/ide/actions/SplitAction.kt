// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.actions

import com.intellij.openapi.util.Key

class SplitAction {
  companion object {
    @JvmField val FORBID_TAB_SPLIT: Key<Boolean> = Key.create("SplitAction.FORBID_TAB_SPLIT")
  }
}
