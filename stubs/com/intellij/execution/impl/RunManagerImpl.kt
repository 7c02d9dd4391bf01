// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.impl

import com.intellij.execution.RunManagerListener
import com.intellij.execution.process.ProcessHandler
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.State
import com.intellij.openapi.project.Project
import org.jdom.Element
import java.util.concurrent.CopyOnWriteArrayList

open class RunnerAndConfigurationSettingsImpl(val name: String) {
  /**
   * The id here is just the name, so configurations with the same name share one id; the
   * platform's id also carries the configuration type.
   */
  val uniqueID: String get() = name
}

/**
 * The project's run configurations, the selected one and the processes started from them; additions and removals are told on the project's bus.
 * The configurations are stored in the project: `<state selected="NAME"><configuration name="NAME"/>...</state>`.
 */
@Service(Service.Level.PROJECT)
@State(name = "RunManager")
class RunManagerImpl(val project: Project) : PersistentStateComponent<Element> {
  private val settings = ArrayList<RunnerAndConfigurationSettingsImpl>()
  /**
   * The platform tracks running processes in its execution manager, not in the run manager as this
   * stub does.
   */
  val processes = CopyOnWriteArrayList<ProcessHandler>()
  var selectedConfiguration: RunnerAndConfigurationSettingsImpl? = null

  val allSettings: List<RunnerAndConfigurationSettingsImpl> get() = settings.toList()

  fun addConfiguration(configuration: RunnerAndConfigurationSettingsImpl) {
    settings.add(configuration)
    project.messageBus.syncPublisher(RunManagerListener.TOPIC).runConfigurationAdded(configuration)
  }

  fun removeConfiguration(configuration: RunnerAndConfigurationSettingsImpl?) {
    if (!settings.remove(configuration)) return
    if (selectedConfiguration === configuration) selectedConfiguration = null
    project.messageBus.syncPublisher(RunManagerListener.TOPIC).runConfigurationRemoved(configuration!!)
  }

  override fun getState(): Element = Element("state").apply {
    selectedConfiguration?.let { setAttribute("selected", it.name) }
    settings.forEach { addContent(Element("configuration").setAttribute("name", it.name)) }
  }

  override fun loadState(state: Element) {
    for (child in state.getChildren("configuration")) addConfiguration(RunnerAndConfigurationSettingsImpl((child as Element).getAttributeValue("name")))
    selectedConfiguration = settings.firstOrNull { it.name == state.getAttributeValue("selected") }
  }

  companion object {
    @JvmStatic
    fun getInstanceImpl(project: Project): RunManagerImpl = project.getService(RunManagerImpl::class.java)
  }
}
