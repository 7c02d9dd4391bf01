// The stand-in launcher's commands (the host platform's part, written from the callers in this project).
package com.intellij.idea

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableProvider
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.project.Project
import java.awt.Component
import java.awt.Container
import java.text.ParseException
import javax.swing.AbstractButton
import javax.swing.JFormattedTextField
import javax.swing.JLabel
import javax.swing.JSpinner
import javax.swing.SwingUtilities
import javax.swing.text.JTextComponent

/**
 * `settings ID [N=VALUE ...]`: opens a registered settings page and prints its controls. With changes, the person
 * sets the control printed as [N] (a text field, spinner or check box) to VALUE and presses OK; the page is then opened anew
 * and printed with what was stored.
 */
object SettingsCommand {
  @JvmStatic
  fun run(project: Project, id: String, changes: List<String> = emptyList()): Boolean {
    val configurable = open(project, id) ?: return false
    if (changes.isEmpty()) return true
    for (change in changes) {
      val control = controls(configurable.createComponent()!!).getOrNull(change.substringBefore('=').toInt())
      val value = change.substringAfter('=')
      val spinner = control?.let { SwingUtilities.getAncestorOfClass(JSpinner::class.java, it) as JSpinner? }
      when {
        spinner != null -> try { (control as JFormattedTextField).run { text = value; commitEdit() } }
          catch (e: ParseException) { System.err.println("the spinner numbered ${change.substringBefore('=')} does not take $value"); return false }
        control is AbstractButton -> control.isSelected = value.toBoolean()
        control is JTextComponent -> control.text = value
        else -> { System.err.println("no control numbered ${change.substringBefore('=')}"); return false }
      }
    }
    if (configurable.isModified) configurable.apply()
    configurable.disposeUIResources()
    println("stored:")
    return open(project, id) != null
  }

  private fun open(project: Project, id: String): UnnamedConfigurable? {
    val configurable = find(project, id)
    if (configurable == null) {
      System.err.println("no settings page registered with id $id")
      return null
    }
    val component = configurable.createComponent()
    configurable.reset()
    println("settings $id: ${(configurable as? Configurable)?.displayName ?: configurable.javaClass.name}")
    if (component != null) controls(component).forEachIndexed { i, c -> println("  [$i] " + describe(c)) }
    return configurable
  }

  /** The controls a page shows, in the order they are printed. */
  private fun controls(component: Component): List<Component> =
    listOfNotNull(component.takeIf { describe(it) != null }) +
    ((component as? Container)?.components?.flatMap { controls(it) } ?: emptyList())

  private fun describe(component: Component): String? = when (component) {
    is AbstractButton -> "${component.javaClass.simpleName} [${if (component.isSelected) "x" else " "}] ${component.text}"
    is JLabel -> "label ${component.text}"
    is JTextComponent -> "text ${component.text}"
    else -> null
  }

  @JvmStatic
  fun find(project: Project, id: String): UnnamedConfigurable? {
    for (point in listOf("com.intellij.applicationConfigurable", "com.intellij.projectConfigurable")) {
      for (entry in PluginDescriptor.extensions(point)) {
        val cls = entry.firstOf("instance", "provider", "implementation") ?: continue
        if (entry.get("id") != null && entry.get("id") != id) continue
        val created = ComponentFactory.create(PluginDescriptor.loadClass(cls), project)
        val configurable = (created as? ConfigurableProvider)?.createConfigurable() ?: created as UnnamedConfigurable
        if (entry.get("id") == id || (configurable as? SearchableConfigurable)?.id == id) return configurable
      }
    }
    return StylePages.find(project, id)
  }

  /** Prints the visible controls of a settings page, one a line. */
  @JvmStatic
  fun print(component: Component, indent: String) {
    if (!component.isVisible) return
    val text = describe(component)
    if (text != null) println(indent + text)
    if (component is Container) for (child in component.components) print(child, if (text != null) "$indent  " else indent)
  }
}
