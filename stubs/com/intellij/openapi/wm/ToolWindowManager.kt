// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm

import com.intellij.idea.PluginDescriptor
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.ui.content.ContentManager
import javax.swing.Icon
import javax.swing.JComponent

class RegisterToolWindowTask(val id: String, val anchor: String = "right", val canCloseContent: Boolean = false)

/** The tool windows of a project: the descriptor names the implementation. */
abstract class ToolWindowManager(private val project: Project? = null) {
  abstract val toolWindowIds: Array<String>

  abstract fun getToolWindow(id: String?): ToolWindow?

  /** Registers a plain tool window of the host, shown until hidden. */
  open fun registerToolWindow(task: RegisterToolWindowTask): ToolWindow = HostToolWindow(task.id, project)

  companion object {
    @JvmStatic fun getInstance(project: Project): ToolWindowManager = project.getService(ToolWindowManager::class.java)
  }
}

/** A tool window with an id and a visible flag, and no content; showing it tells the project's tool-window listeners. */
private class HostToolWindow(private val id: String, private val project: Project?) : ToolWindow {
  private val disposable = Disposer.newDisposable("ToolWindow $id")
  @Volatile private var visible = true

  override fun getId(): String = id
  override fun getDisposable(): Disposable = disposable
  override fun getProject(): Project? = project
  override fun isDisposed(): Boolean = false
  override fun getComponent(): JComponent? = null
  /**
   * Null here; the platform always gives a tool window a content manager.
   */
  override fun getContentManager(): ContentManager? = null
  override fun getContentManagerIfCreated(): ContentManager? = null
  override fun isVisible(): Boolean = visible
  override fun isActive(): Boolean = false
  override fun isAvailable(): Boolean = true
  override fun isShowStripeButton(): Boolean = true
  override fun getIcon(): Icon? = null
  override fun getTitle(): String = id
  override fun getStripeTitle(): String = id
  override fun show(runnable: Runnable?) {
    visible = true
    project?.messageBus?.syncPublisher(ToolWindowManagerListener.TOPIC)?.toolWindowShown(this)
    runnable?.run()
  }
  override fun hide(runnable: Runnable?) { visible = false; runnable?.run() }
}

/** A tool window the descriptor registers: `<toolWindow id="..." factoryClass="..."/>`; the factory is the entry's instance. */
class ToolWindowEP(private val entry: PluginDescriptor.Entry) {
  val id: String get() = entry.get("id")

  fun getToolWindowFactory(): ToolWindowFactory = entry.instance as ToolWindowFactory

  companion object {
    @JvmStatic
    fun getExtensions(): List<ToolWindowEP> = PluginDescriptor.extensions("com.intellij.toolWindow").map(::ToolWindowEP)
  }
}

interface ToolWindowFactory {
  fun shouldBeAvailable(project: Project): Boolean = true

  fun init(toolWindow: ToolWindow) {}

  suspend fun manage(toolWindow: ToolWindow, toolWindowManager: ToolWindowManager) {}

  fun createToolWindowContent(project: Project, toolWindow: ToolWindow)
}
