// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable

interface Weighted {
  fun getWeight(): Int
}

interface HierarchicalConfigurable : Configurable {
  fun getParentId(): String?
  fun addChild(configurable: Configurable?): HierarchicalConfigurable
}

/** Finds the registered settings pages. */
object ConfigurableVisitor {
  @JvmStatic
  fun findById(project: com.intellij.openapi.project.Project, id: String): Configurable? = com.intellij.idea.SettingsCommand.find(project, id) as? Configurable
}
