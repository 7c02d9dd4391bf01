/*
 * Resolves tool windows per client. A call made for the local session gets the host's registered
 * tool window. A guest gets its own BackendToolWindow, built from the id's factory on first use
 * and kept under the pair of client id and tool window id. Each guest copy has a BeToolWindow
 * model whose state is set by show, activate and hide. The copy also has a lifetime that ends,
 * with its map entries dropped, when the guest's session is disposed. Most methods take the client
 * from the current ClientId, so they must run in that client's context.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.RegisterToolWindowTask
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap

/**
 * The tool windows of the project for each client: the host's own, and for a guest a backend copy of each
 * tool window that has a factory, made on first use and run on the guest's behalf.
 */
class BackendServerToolWindowManager(private val project: Project) : ToolWindowManager(project) {
  /**
   * Filled from the tool window extension point at construction and from registerFactory. A later
   * registration with the same id replaces the earlier one.
   */
  private val factories = ConcurrentHashMap<String, ToolWindowFactory>()
  private val hostToolWindows = ConcurrentHashMap<String, ToolWindow>()
  /**
   * Keyed by client id and tool window id, so each guest has at most one copy of each tool window.
   */
  private val clientToolWindows = ConcurrentHashMap<Pair<ClientId, String>, BackendToolWindow>()
  private val models = ConcurrentHashMap<BackendToolWindow, BeToolWindow>()
  /**
   * Holds at most one active tool window id per client.
   */
  private val active = ConcurrentHashMap<ClientId, String>()

  init {
    for (ep in ToolWindowEP.getExtensions()) registerFactory(ep.id, ep.getToolWindowFactory())
  }

  fun registerFactory(id: String, factory: ToolWindowFactory) { factories[id] = factory }

  fun registerHostToolWindow(toolWindow: ToolWindow) { hostToolWindows[toolWindow.id] = toolWindow }

  override fun registerToolWindow(task: RegisterToolWindowTask): ToolWindow =
    hostToolWindows[task.id] ?: super.registerToolWindow(task).also(::registerHostToolWindow)

  fun hasFactory(id: String): Boolean = factories.containsKey(id)

  /**
   * The union is a set, so an id present in both maps appears once.
   */
  override val toolWindowIds: Array<String> get() = (factories.keys + hostToolWindows.keys).toTypedArray()

  /** The current client's tool window [id]. */
  override fun getToolWindow(id: String?): ToolWindow? {
    id ?: return null
    val session = currentSession() ?: return null
    // The local session sees only host windows, and a guest sees only factory-backed copies. So an
    // id with a host window but no factory gives null for a guest.
    if (session.isLocal) return hostToolWindows[id]
    return getClientToolWindow(session, id)
  }

  fun getHostToolWindow(id: String): ToolWindow? = hostToolWindows[id]

  private fun currentSession(): ClientProjectSession? = ClientSessionsManager.getProjectSession(project, ClientId.getCurrent())

  private fun getClientToolWindow(session: ClientProjectSession, id: String): BackendToolWindow? {
    val factory = factories[id] ?: return null
    // computeIfAbsent builds the copy once per client and id, even when several threads ask at the
    // same time.
    return clientToolWindows.computeIfAbsent(session.clientId to id) {
      val model = BeToolWindow(BeToolWindowPosition.Bottom, true, false, BeLabel(id))
      val lifetime = LifetimeDefinition()
      // Disposing the session ends the copy's lifetime and drops both its map entries, so a later
      // request builds a fresh copy.
      Disposer.register(session, Disposable { lifetime.terminate(); clientToolWindows.remove(session.clientId to id)?.let(models::remove) })
      BackendToolWindow(id, session, model, factory, lifetime).also { models[it] = model; it.init() }
    }
  }

  /**
   * Only copies that have already been built are found. Host windows have no model, so their state
   * is not set.
   */
  private fun model(id: String): BeToolWindow? = currentSession()?.let { clientToolWindows[it.clientId to id] }?.let(models::get)

  fun isActiveToolWindow(id: String): Boolean = active[ClientId.getCurrent()] == id

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    // Showing comes first, so a guest's copy exists and has content before it is marked Active.
    showToolWindow(id)
    // Recorded even when there is no guest copy, for example for the local session.
    active[ClientId.getCurrent()] = id
    model(id)?.state?.set(BeToolWindowState.Active)
    // The runnable runs after the state is set, on the calling thread.
    runnable?.run()
  }

  fun showToolWindow(id: String) {
    // For a guest this creates the copy if needed. Host windows are not BackendToolWindow, so for
    // them the method stops here.
    val toolWindow = getToolWindow(id) as? BackendToolWindow ?: return
    toolWindow.createContentIfNeeded()
    models[toolWindow]?.state?.set(BeToolWindowState.Visible)
    // toolWindowShown is published on every call, even when the window is already visible.
    project.messageBus.syncPublisher(ToolWindowManagerListener.TOPIC).toolWindowShown(toolWindow)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    // The two-argument remove clears the entry only when this id is the active one, so hiding
    // another window leaves it alone.
    active.remove(ClientId.getCurrent(), id)
    model(id)?.state?.set(BeToolWindowState.Hidden)
  }

  fun unregisterToolWindow(id: String) {
    val session = currentSession() ?: return
    // Only the map entries go here; the copy's lifetime ends when the session is disposed.
    clientToolWindows.remove(session.clientId to id)?.let(models::remove)
  }

  companion object {
    /**
     * The cast throws ClassCastException when the project's ToolWindowManager is another
     * implementation.
     */
    @JvmStatic
    fun getInstance(project: Project): BackendServerToolWindowManager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
  }
}
