/*
 * Opens a modal dialog that hosts the Gateway welcome screen for the current project, and offers
 * the action only when there is a project and the IDE is not a remote dev host. The dialog
 * restores its last size and location when it is built, and saves them again on every resize or
 * move and when it is disposed. Before the dialog is shown, it subscribes once to the gateway's
 * connected signal and closes itself when a connection arrives while it is visible. The nested
 * lifetime holds both the subscription and the final save, and dispose() ends that lifetime before
 * the base class disposes the window.
 */
package com.jetbrains.gateway.actions

import com.intellij.idea.AppMode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.DimensionService
import com.intellij.openapi.wm.impl.welcomeScreen.FlatWelcomeFrame
import com.intellij.util.application
import com.intellij.util.ui.JBUI
import com.jetbrains.gateway.GatewayBundle
import com.jetbrains.gateway.impl.GatewayUIService
import com.jetbrains.gateway.welcomeScreen.GatewayWelcomeScreen
import com.jetbrains.gateway.welcomeScreen.GatewayWelcomeTabFactory
import com.jetbrains.rd.util.getLogger
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.trace
import java.awt.Dimension
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import javax.swing.Action
import javax.swing.JComponent

class OpenRemoteDevelopmentWelcomeScreenAction : DumbAwareAction(), ActionRemoteBehaviorSpecification.Disabled {
  companion object {
    private val logger = getLogger<OpenRemoteDevelopmentWelcomeScreenAction>()
  }

  override fun getActionUpdateThread(): ActionUpdateThread {
    // The update runs on a background thread; it reads only the event's project, AppMode and a
    // bundle message.
    return ActionUpdateThread.BGT
  }

  override fun update(event: AnActionEvent) {
    super.update(event)
    event.presentation.isEnabledAndVisible = event.project != null && !AppMode.isRemoteDevHost()
    event.presentation.text = GatewayBundle.message("action.remoteDevelopment.openRemoteDevelopmentWelcomeScreen.title")
  }

  override fun actionPerformed(event: AnActionEvent) {
    // The project may be null; it is passed on as the dialog parent and as the scope for saved
    // dimensions.
    val dialog = RemoteDevelopmentWelcomeScreen(event.project)
    dialog.show()
  }


  class RemoteDevelopmentWelcomeScreen(private val project: Project?) : DialogWrapper(project, false, IdeModalityType.PROJECT) {

    companion object {
      private val logger = getLogger<RemoteDevelopmentWelcomeScreen>()
      private const val DIMENSION_KEY = "REMOTE_DEVELOPMENT_CONNECTION"
    }

    /**
     * Scopes the connected subscription and the final geometry save; dispose() terminates it
     * explicitly.
     */
    private val lifetime = disposable.defineNestedLifetime()
    private val gatewayFactory = GatewayWelcomeTabFactory()
    /**
     * Holds the single gateway tab, serves as the center panel and carries the minimum size.
     */
    private val tabbedWelcomeScreen = GatewayWelcomeScreen(listOf(gatewayFactory), false, false)
    private val gatewayUiService = GatewayUIService.getServiceInstance()
    private val dimensionService: DimensionService = DimensionService.getInstance()

    init {
      // init() builds the dialog and its window, which the listener and initDialogSize use below.
      init()
      title = GatewayBundle.message("welcome.tab.title")
      lifetime.onTermination {
        // Runs during the termination that dispose() triggers, while the window still exists.
        saveDialogSizeAndLocation()
      }
      window.addComponentListener(object : ComponentAdapter() {
        override fun componentResized(event: ComponentEvent?) {
          saveDialogSizeAndLocation()
        }

        override fun componentMoved(e: ComponentEvent?) {
          saveDialogSizeAndLocation()
        }
      })
      initDialogSize()
    }

    override fun beforeShowCallback() {
      // The close below is queued with any modality, so it can run while this dialog is shown.
      val modalityState = ModalityState.any()
      // Close the screen once the gateway reports a connection
      gatewayUiService.connected.adviseOnce(lifetime) {
        // adviseOnce drops the subscription after the first event, so a connection seen while
        // hidden is not acted on later.
        if (!isVisible) {
          logger.trace { "Gateway connection event was fired. Remote Development connection screen is not visible. Skip closing the screen." }
          return@adviseOnce
        }
        // The close is posted to the event queue instead of running on the signal's thread.
        application.invokeLater(
          { close(CANCEL_EXIT_CODE) },
          modalityState)
      }
      super.beforeShowCallback()
    }

    override fun getStyle(): DialogStyle = DialogStyle.COMPACT

    override fun createCenterPanel(): JComponent {
      return tabbedWelcomeScreen
    }

    /**
     * With no actions and no south panel, the dialog closes only through the window itself or the
     * connection event.
     */
    override fun createActions(): Array<Action> = emptyArray()

    override fun createSouthPanel(): JComponent? = null

    override fun dispose() {
      // Terminating first runs the onTermination save before super.dispose() tears down the
      // window.
      lifetime.terminate()
      super.dispose()
    }

    private fun initDialogSize() {
      // The 800 width is scaled by JBUI, and the height is the welcome frame's default.
      val defaultSize = JBUI.size(800, FlatWelcomeFrame.DEFAULT_HEIGHT)
      tabbedWelcomeScreen.minimumSize = defaultSize

      // Restore the saved dialog size or fall back to the default size
      val windowSize: Dimension = dimensionService.getSize(DIMENSION_KEY, project) ?: defaultSize
      // A saved size takes precedence; for example, a stored 1000x700 is used in place of the
      // default.
      window.preferredSize = windowSize

      // The location is set only if one was saved; otherwise DialogWrapper's default placement
      // stays.
      dimensionService.getLocation(DIMENSION_KEY, project)?.let { setLocation(it) }
    }

    private fun saveDialogSizeAndLocation() {
      // Both values go under one key scoped to the project, so the last resize, move or dispose
      // determines what is restored next time.
      dimensionService.setSize(DIMENSION_KEY, window.size, project)
      dimensionService.setLocation(DIMENSION_KEY, window.location, project)
    }
  }


}
