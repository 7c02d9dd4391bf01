/*
 * Implements a tool window for one client session on the backend, taking anchor, split mode,
 * visibility, stripe title and close rules from a BeToolWindow model. Show, hide, activate and
 * remove calls go to BackendServerToolWindowManager under the session's client id. The optional
 * ToolWindowFactory is driven in two one-time steps: init() sets availability, runs the factory's
 * init and launches its manage coroutine, and the first getContentManager() call creates the
 * content. Icon, gear actions, title actions and tab actions are kept locally. Callbacks passed to
 * show, hide and setAvailable are queued with invokeLater.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

/**
 * The lifetime's coroutine scope runs the factory's manage coroutine started in init().
 */
class BackendToolWindow(private val _id: String, val session: ClientProjectSession, private val _model: BeToolWindow, private val toolWindowFactory: ToolWindowFactory?, private val lifetime: Lifetime) : ToolWindowEx {
  /**
   * Root disposable for this window: the content manager is registered under it, isDisposed()
   * checks it, and the manage coroutine is cancelled when it is disposed.
   */
  private val _disposable: Disposable = Disposer.newDisposable()
  private val _contentManager = BackendContentManager(this)
  /**
   * Wraps the content manager's component, which the init block adds to it.
   */
  private val _decorator = BackendToolwindowHeaderDecorator(this);
  /**
   * Starts true; setAvailable only does work when the value actually changes.
   */
  private var _available = true
  private var _icon: Icon? = null
  /**
   * Model converted from _icon, built lazily by getIconModel and reset to null whenever a
   * different icon is set.
   */
  private var _iconModel: IconModel? = null
  /**
   * Each flag is set before the factory is called, so a re-entrant call from the factory returns
   * at once instead of repeating the step. For example, createToolWindowContent calling
   * getContentManager does not start content creation again.
   */
  private var _initialized = false;
  private var _contentCreated = false;

  private var additionalGearActions: ActionGroup? = null
  internal var titleActions: List<AnAction>? = null

  init {
    Disposer.register(_disposable, _contentManager)
    // Relies on _contentManager and _decorator being initialized above this block, since Kotlin
    // runs initializers in declaration order.
    _decorator.add(component)
  }

  private val westActionGroup = DefaultActionGroup()

  /**
   * Looked up on every access rather than cached. The cast throws if the project's manager is of
   * another type.
   */
  private val toolWindowManager: BackendServerToolWindowManager
    get() = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager

  // Runs the block on behalf of the session's client
  private fun <T: Any> withClientId(block: () -> T): T {
    return ClientId.withClientId(session.clientId, block)
  }

  internal fun init() {
    if (_initialized) return

    _initialized = true

    // Without a factory, init only sets the flag.
    toolWindowFactory?.also {
      withClientId {
        // Availability is decided before the factory's init runs.
        setAvailable(it.shouldBeAvailable(project))
        it.init(this)

        // The client id context element makes the coroutine run as the session's client, and the
        // job ends when the window's disposable is disposed.
        lifetime.coroutineScope.launch(session.clientId.asContextElement()) {
          it.manage(this@BackendToolWindow, toolWindowManager)
        }.cancelOnDispose(disposable)
      }
    }
  }

  internal fun createContentIfNeeded() {
    if (_contentCreated) return

    _contentCreated = true

    // Without a factory the flag is still set, so the content manager simply stays empty.
    toolWindowFactory?.also {
      withClientId {
        it.createToolWindowContent(project, this)
      }
    }
  }

  override fun getId() = _id

  override fun getDisposable() = _disposable

  override fun getProject() = session.project

  override fun isDisposed(): Boolean = Disposer.isDisposed(_disposable)


  override fun getComponent(): JComponent = _contentManager.component

  override fun getContentManager(): ContentManager {
    // Any caller asking for the content manager forces content creation; use
    // getContentManagerIfCreated to avoid that.
    createContentIfNeeded()
    return _contentManager
  }

  override fun getContentManagerIfCreated(): ContentManager? {
    if (!_contentCreated) return null
    return _contentManager
  }


  override fun getDecorator(): InternalDecorator {
    return _decorator
  }

  override fun getDecoration(): ToolWindowEx.ToolWindowDecoration {
    // A fresh decoration is built on each call from the current icon and gear actions.
    return ToolWindowEx.ToolWindowDecoration(_icon, additionalGearActions)
  }

  override fun getAnchor(): ToolWindowAnchor {
    return _model.position.toIdeaAnchor()
  }

  override fun setAnchor(anchor: ToolWindowAnchor, runnable: Runnable?) {}

  override fun canCloseContents(): Boolean {
    return _model.canCloseContents
  }

  override fun isSplitMode(): Boolean {
    return _model.sideTool
  }

  override fun setSplitMode(split: Boolean, runnable: Runnable?) {}

  override fun getReady(requestor: Any): ActionCallback = ActionCallback.DONE

  override fun isVisible(): Boolean {
    // An unset state counts as Hidden, so a window whose model has no state yet is not visible.
    return (_model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden)
  }

  override fun isActive(): Boolean {
    // The manager is only consulted when the window is visible.
    return isVisible && withClientId { toolWindowManager.isActiveToolWindow(id) }
  }

  override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean) {
    withClientId {
      toolWindowManager.activateToolWindow(id, runnable, autoFocusContents)
    }
  }

  override fun show(runnable: Runnable?) {
    withClientId {
      toolWindowManager.showToolWindow(id)
    }
    // The runnable is queued once the manager call returns, not tied to when the client actually
    // shows the window.
    callLater(runnable)
  }

  override fun hide(runnable: Runnable?) {
    withClientId {
      toolWindowManager.hideToolWindow(id, false)
    }
    callLater(runnable)
  }

  override fun remove() {
    withClientId {
      toolWindowManager.unregisterToolWindow(this@BackendToolWindow.id)
    }
  }

  override fun isAutoHide(): Boolean {
    return false
  }

  override fun setAutoHide(value: Boolean) {}

  override fun getType(): ToolWindowType {
    return ToolWindowType.DOCKED
  }

  override fun setType(type: ToolWindowType, runnable: Runnable?) {}

  override fun getInternalType(): ToolWindowType {
    return ToolWindowType.DOCKED
  }

  override fun getIcon(): Icon? {
    return _icon
  }

  override fun setIcon(icon: Icon) {
    // Setting an equal icon keeps the cached model.
    if (icon == _icon) return
    _icon = icon
    _iconModel = null
  }

  fun getIconModel(): IconModel? {
    // Converts on the first request after an icon change. With no icon this stays null.
    if (_iconModel == null && _icon != null) _iconModel = _icon?.toModel()

    return _iconModel
  }

  override fun getTitle(): String? {
    // Reading the title forces content creation through getContentManager.
    return getContentManager().getSelectedContent()?.displayName
  }

  override fun setTitle(title: String?) {}

  override fun getStripeTitle(): String {
    return _model.title.text.value
  }

  override fun getStripeTitleProvider(): Supplier<String> {
    // The supplier reads stripeTitle on each call, so it follows later changes to the model's
    // title text.
    return Supplier { stripeTitle }
  }

  override fun setStripeTitle(title: String) {}

  override fun setStripeTitleProvider(title: Supplier<String>) {}

  override fun isAvailable(): Boolean {
    return _available
  }

  override fun setAvailable(value: Boolean) {
    setAvailable(value, null)
  }

  override fun setAvailable(value: Boolean, runnable: Runnable?) {
    // An unchanged value still schedules the runnable, so callers always get their callback.
    if (_available == value) {
      callLater(runnable)
      return
    }

    _available = value

    if (!value) {
      // Becoming unavailable hides the window, while becoming available does not show it.
      toolWindowManager.hideToolWindow(id, false)
    }

    callLater(runnable)
  }

  override fun setContentUiType(type: ToolWindowContentUiType, runnable: Runnable?) {}

  override fun setDefaultContentUiType(type: ToolWindowContentUiType) {}

  override fun getContentUiType(): ToolWindowContentUiType {
    return ToolWindowContentUiType.TABBED
  }

  override fun installWatcher(contentManager: ContentManager) {
    ContentManagerWatcher.watchContentManager(this, contentManager)
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    _contentManager.addContentManagerListener(listener)
  }

  override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?) {}

  override fun setToHideOnEmptyContent(hideOnEmpty: Boolean) {}

  override fun isShowStripeButton(): Boolean {
    // Defaults to true when the host has no tool window for this id.
    return toolWindowManager.getHostToolWindow(this.id)?.isShowStripeButton ?: true
  }

  override fun setShowStripeButton(value: Boolean) {}

  override fun showContentPopup(inputEvent: InputEvent) {}

  override fun setTitleActions(actions: List<AnAction>) {
    titleActions = actions
  }

  override fun stretchWidth(value: Int) {}

  override fun stretchHeight(value: Int) {}

  override fun setAdditionalGearActions(additionalGearActions: ActionGroup?) {
    this.additionalGearActions = additionalGearActions
  }

  internal fun getWestActionGroup(): DefaultActionGroup {
    return westActionGroup
  }

  override fun setTabActions(vararg actions: AnAction) {
    // Replaces the previous tab actions rather than adding to them.
    westActionGroup.removeAll()
    westActionGroup.addAll(*actions)
  }

  override fun setTabDoubleClickActions(actions: List<AnAction>) {}

  /**
   * A null runnable is ignored; otherwise it runs later on the event dispatch thread.
   */
  private fun callLater(runnable: Runnable?) {
    runnable?.also {
      ApplicationManager.getApplication().invokeLater(it)
    }
  }
}
