// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.Container
import javax.swing.AbstractButton
import javax.swing.JLabel
import javax.swing.text.JTextComponent

/** `settings ID`: opens a registered settings page and prints its controls. */
object SettingsCommand {
  @JvmStatic
  fun run(project: Project, id: String): Boolean {
    val configurable = find(project, id) ?: StylePages.find(project, id)
    if (configurable == null) {
      System.err.println("no settings page registered with id $id")
      return false
    }
    val component = configurable.createComponent()
    configurable.reset()
    println("settings $id: ${(configurable as? Configurable)?.displayName ?: configurable.javaClass.name}")
    if (component != null) print(component, "  ")
    return true
  }

  @JvmStatic
  fun find(project: Project, id: String): UnnamedConfigurable? {
    for (point in listOf("com.intellij.applicationConfigurable", "com.intellij.projectConfigurable")) {
      for (entry in PluginDescriptor.extensions(point)) {
        val cls = entry.firstOf("instance", "provider", "implementation") ?: continue
        val created = ComponentFactory.create(PluginDescriptor.loadClass(cls), project)
        val configurable = (created as? com.intellij.openapi.options.ConfigurableProvider)?.createConfigurable() ?: created as UnnamedConfigurable
        if (entry.get("id") == id || (configurable as? SearchableConfigurable)?.id == id) return configurable
      }
    }
    return null
  }

  /** Prints the visible controls of a settings page, one a line. */
  @JvmStatic
  fun print(component: Component, indent: String) {
    val text = when (component) {
      is AbstractButton -> "${component.javaClass.simpleName} [${if (component.isSelected) "x" else " "}] ${component.text}"
      is JLabel -> "label ${component.text}"
      is JTextComponent -> "text ${component.text}"
      else -> null
    }
    if (text != null) println(indent + text)
    if (component is Container) for (child in component.components) print(child, if (text != null) "$indent  " else indent)
  }
}
