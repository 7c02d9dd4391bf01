// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea

import com.intellij.execution.configurations.RunProfile
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.ApplicationInitializedListener
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.startup.StartupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import java.nio.file.Path
import kotlin.system.exitProcess

/** The host's launcher: loads the descriptor, opens the current folder as a project, runs the startup activities, then one command. */
object Main {
  private const val USAGE = "usage: open FILE | action ID | settings ID [N=VALUE ...] | session ID | guest dialog|popup|notify|join|hint|logs|follow | guest open FILE | guest settings ID |" +
    " guest usages FILE WORD | guest diff FILE1 FILE2 | guest plugin install|uninstall ID |" +
    " debug PAGE | node USER@HOST|docker://SERVER REMOTE_DIR SCRIPT | ssh-terminal HOST | ssh-connect USER@HOST PROJECT_DIR | navigate NAME"

  /**
   * This entry point runs a single command against a project opened from the working folder, saves
   * state, closes the project and then ends the process with status 0 or 1, or 2 when arguments
   * are missing. The platform's launcher does otherwise: it starts the IDE and keeps it running,
   * and it runs no one-shot command.
   */
  @JvmStatic
  fun main(args: Array<String>) {
    if (args.size < 2 && args.firstOrNull() != "ssh-terminal") {
      System.err.println(USAGE)
      exitProcess(2)
    }
    val project = start(Path.of(""))
    val ok = when (args[0]) {
      "open" -> OpenFileCommand.run(project, Path.of(args[1]))
      "action" -> performAction(project, args[1])
      "settings" -> SettingsCommand.run(project, args[1], args.drop(2))
      "debug", "node" -> DebugCommand.run(project, args)
      "ssh-terminal" -> ThinClientCommands.sshTerminal(args.getOrElse(1) { "" })
      "ssh-connect" -> ThinClientCommands.sshConnect(args[1], args.getOrElse(2) { "" })
      "navigate" -> ThinClientCommands.navigate(args[1])
      "session" -> SessionCommand.run(project, args[1])
      "guest" -> if (args[1] in GuestServicesCommand.commands) GuestServicesCommand.run(project, args.drop(1)) else GuestUiCommand.run(project, args[1])
      else -> { System.err.println(USAGE); false }
    }
    StateStore.save()
    if (!ProjectManager.getInstance().closeAndDispose(project)) println("closing ${project.name} was vetoed")
    exitProcess(if (ok) 0 else 1)
  }

  private var appStarted = false

  /** The application's own work: it runs for as long as the process. */
  val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /**
   * Loads the descriptor and the stored state of [base], starts the application (once: its start is
   * published and its initialized listeners run), and opens [base] as a project, running its startup activities.
   */
  @JvmStatic
  fun start(base: Path): Project {
    PluginDescriptor.load()
    StateStore.open(base)
    if (!appStarted) {
      appStarted = true
      ApplicationManager.getApplication().messageBus.syncPublisher(AppLifecycleListener.TOPIC).appStarted()
      for (entry in PluginDescriptor.extensions("com.intellij.applicationInitializedListener")) {
        try {
          runBlocking { (entry.instance as ApplicationInitializedListener).execute(appScope) }
        }
        catch (e: LinkageError) {
          Logger.getInstance(Main::class.java).error("application initialized listener ${entry.get("implementation")} failed: ${ComponentFactory.failure(e)}")
        }
      }
    }
    val project = ProjectImpl(base)
    ProjectManager.getInstance().projectOpened(project)
    for (point in listOf("com.intellij.startupActivity", "com.intellij.postStartupActivity", "com.intellij.backgroundPostStartupActivity")) {
      for (entry in PluginDescriptor.extensions(point)) {
        when (val activity = entry.instance) {
          is ProjectActivity -> runBlocking { activity.execute(project) }
          is StartupActivity -> activity.runActivity(project)
        }
      }
    }
    return project
  }

  @JvmStatic @JvmOverloads
  fun performAction(project: Project, id: String, runProfile: RunProfile? = null,
                    context: DataContext = DataContext.of(mapOf(CommonDataKeys.PROJECT.name to project, LangDataKeys.RUN_PROFILE.name to runProfile))): Boolean {
    val action = ActionManager.getInstance().getAction(id)
    if (action == null) {
      System.err.println("no action registered with id $id")
      return false
    }
    val event = AnActionEvent.createFromDataContext("CommandLine", action.templatePresentation.clone(), context)
    action.update(event)
    println("action $id: ${event.presentation.text ?: action.javaClass.name}")
    if (!event.presentation.isEnabledAndVisible) {
      println("action $id is not available here")
      return false
    }
    action.actionPerformed(event)
    return true
  }
}
