// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.options.ex

import com.intellij.idea.SettingsCommand
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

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
  fun findById(project: Project, id: String): Configurable? = SettingsCommand.find(project, id) as? Configurable
}
