// Stand-in for the host platform: written from the callers in this project.
package com.intellij.build

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList

/** One event of a build, as the build's producer reports it. */
interface BuildEvent {
  val message: String
}

fun interface BuildProgressListener {
  fun onEvent(buildId: Any, event: BuildEvent)
}

/** The project's build view: the builds' producers report their events to it, and it passes them on to its listeners. */
@Service(Service.Level.PROJECT)
class BuildViewManager : BuildProgressListener {
  private val listeners = CopyOnWriteArrayList<BuildProgressListener>()

  /**
   * This only forwards events, whereas the platform's build view also displays each event.
   */
  override fun onEvent(buildId: Any, event: BuildEvent) = listeners.forEach { it.onEvent(buildId, event) }

  fun addListener(listener: BuildProgressListener, disposable: Disposable) {
    listeners += listener
    Disposer.register(disposable) { listeners -= listener }
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): BuildViewManager = project.getService(BuildViewManager::class.java)
  }
}
