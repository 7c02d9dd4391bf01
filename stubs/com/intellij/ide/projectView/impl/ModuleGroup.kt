// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey

data class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField val ARRAY_DATA_KEY = DataKey.create<Array<ModuleGroup>>("moduleGroup.array")
  }
}
