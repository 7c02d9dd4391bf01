/*
 * Exercises remote Node.js interpreters over SSH against a fake node. nodeOn writes a shell script
 * into the remote user's bin folder, and addInterpreter answers the interpreter dialog through
 * DialogWrapper.setPerson before calling createRemoteInterpreter. The tests then check the stored
 * state and its reload, runs at mapped paths with forwarded ports, stopping runs with the
 * thin-client Stop action in a full-access session, refusal without mappings, path mapping, SDK
 * usage listing, and Docker settings editing. Each instance starts its own project in a temporary
 * directory, and the companion sets ssh.homes before any instance is built.
 */
package com.jetbrains.nodejs.remote

import com.intellij.docker.DockerCloudType
import com.intellij.docker.remote.DockerComposeCredentialsType
import com.intellij.docker.remote.DockerContainerSettings
import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.RuntimeConfigurationError
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessListener
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.idea.DebugCommand
import com.intellij.idea.Main
import com.intellij.idea.SessionCommand
import com.intellij.idea.PluginDescriptor
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteInterpreterManager
import com.intellij.javascript.nodejs.interpreter.remote.NodeJSRemoteSdkAdditionalData
import com.intellij.javascript.nodejs.interpreter.remote.NodeJsRemoteInterpreter
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.remote.CredentialsTypeUtil
import com.intellij.remoteServer.configuration.RemoteServersManager
import com.intellij.remoteServer.impl.configuration.RemoteServerImpl
import com.intellij.ui.components.JBCheckBox
import com.intellij.ssh.SshSession
import com.jetbrains.nodejs.remote.docker.NodeJSDockerUtil
import com.jetbrains.nodejs.remote.docker.NodeJSRunDockerContainerSettingsEditor
import com.jetbrains.nodejs.remote.dockerCompose.DockerComposeCredentialsEditorNodeContribution
import com.jetbrains.nodejs.remote.dockerCompose.DockerComposeCredentialsNodeContribution
import com.jetbrains.nodejs.run.NodeJsRunConfiguration
import com.jetbrains.plugins.remotesdk.RemoteSdkUsagesProvider
import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.permissions.PermissionModel
import com.jetbrains.rdserver.printed
import com.jetbrains.rdserver.waitUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import com.intellij.openapi.application.ApplicationManager
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

class NodeRemoteTest {
  /**
   * JUnit 5 builds a new instance for each test by default, so every test gets a fresh project
   * directory.
   */
  private val project: Project = Main.start(Files.createTempDirectory("node"))
  private val manager = NodeJSRemoteInterpreterManager.getInstance()

  companion object {
    // The companion initializer runs when the class is initialized, before any instance property,
    // so every SshSession home resolves under this temporary folder.
    init { System.setProperty("ssh.homes", Files.createTempDirectory("homes").toString()) }
  }

  /**
   * The machine's `node`, in the user's bin folder: it tells its version and what it was asked to run; `serve.js` keeps running (in a
   * child, its pid in `node.pid`) until it is signalled, then says `shutting down` and ends half a second later; `stubborn.js` says
   * `still here` on each signal and runs on (its pid in `stubborn.pid`).
   */
  private fun nodeOn(host: String) = SshSession.connect("dev", host).home.resolve("bin/node").also {
    Files.createDirectories(it.parent)
    // Every call except `-v` first echoes `node` with all its arguments, which lets tests read the
    // remote path that was run. serve.js backgrounds its sleep and waits on it, because the shell
    // runs a TERM trap only once `wait` returns, whereas a foreground sleep would hold the trap
    // back for up to 60 seconds. stubborn.js loops on one-second sleeps, so each signal is
    // answered within about a second. In both branches the trap is set before the pid is written,
    // so a pid file means the trap is armed.
    Files.writeString(it, "#!/bin/sh\nif [ \"$1\" = -v ]; then echo v18.16.0; else echo \"node $*\"; case \"$1\" in " +
      "*serve.js) trap 'echo shutting down; sleep 0.5; exit 0' TERM; echo $$ > node.pid; sleep 60 & wait;; " +
      "*stubborn.js) trap 'echo still here' TERM; echo $$ > stubborn.pid; while :; do sleep 1; done;; esac; fi\n")
    // Without the executable bit, the interpreter path could not be run as a program.
    it.toFile().setExecutable(true)
  }

  /** The person fills the interpreter dialog with these fields and presses OK. */
  private fun addInterpreter(host: String, mappings: String, docker: String = ""): String? {
    // A Docker interpreter gets a fixed /usr/bin/node and no script; SSH interpreters get the
    // script written on their host.
    val node = if (docker.isEmpty()) nodeOn(host).toString() else "/usr/bin/node"
    // The callback fills the dialog's content panel by field name, and returning true stands for
    // pressing OK.
    DialogWrapper.setPerson { dialog ->
      DebugCommand.fill(dialog.contentPanel, mapOf("host" to host, "user" to "dev", "interpreter" to node, "mappings" to mappings, "docker" to docker))
      true
    }
    // Returns the new interpreter's id, or null when none was added.
    return manager.createRemoteInterpreter(project)
  }

  @Test
  fun `an added interpreter is stored with its version and reads back`() {
    val id = addInterpreter("store-host", "/local=/remote")!!
    assertEquals("ssh://dev@store-host:22${nodeOn("store-host")}", id)
    assertTrue(id in manager.remoteInterpreters)
    // The script answers `-v` with a v-prefixed version, and the cached value has no prefix.
    assertEquals("18.16.0", manager.getNodeVersionCached(NodeJsRemoteInterpreter(id)).toString())

    val readBack = NodeRemoteInterpreters()
    // Loading the application service's state into a new NodeRemoteInterpreters shows that version
    // and mappings survive persistence.
    readBack.loadState(ApplicationManager.getApplication().getService(NodeRemoteInterpreters::class.java).state)
    val data = readBack.interpreters.single { it.sdkId == id }
    assertEquals("18.16.0", data.versionString)
    assertEquals("/remote", data.pathMappings.pathMappings.single().remoteRoot)
    // Adding store-host again, this time with no mappings, yields no id, and the next line shows
    // the first id is still listed only once.
    assertNull(addInterpreter("store-host", ""))
    assertEquals(1, manager.remoteInterpreters.count { it == id })
  }

  @Test
  fun `a configuration runs on the remote interpreter at the mapped path, with its ports forwarded, and a stopped run ends with its tunnel removed`() {
    // Backslashes become slashes so the `local=remote` mapping matches the project path on every
    // platform.
    val base = project.basePath!!.replace('\\', '/')
    val id = addInterpreter("run-host", "$base=/srv/app")!!
    val configuration = NodeJsRunConfiguration(project, "app")
    configuration.inputPath = "app.js"
    configuration.setInterpreter(NodeJsRemoteInterpreter(id))
    val tunnels = CopyOnWriteArrayList<Set<Int>>()
    val output = StringBuilder()
    // Port 9229 is forwarded. startNotified takes one snapshot of the host's tunnels while the
    // process runs, and after exit the list must be empty again.
    val handler = configuration.start(ExecutionEnvironment(), listOf(9229), object : ProcessListener {
      override fun startNotified(event: ProcessEvent) { tunnels.add(SshSession.connect("dev", "run-host").tunnels.toSet()) }
      override fun onTextAvailable(event: ProcessEvent) { output.append(event.text) }
    })!!
    handler.waitFor()
    // The relative app.js is resolved under the project base and mapped to /srv/app, so the script
    // echoes `/srv/app/app.js`.
    assertEquals("node /srv/app/app.js\n", output.toString())
    assertEquals(listOf(setOf(9229)), tunnels)
    assertTrue(SshSession.connect("dev", "run-host").tunnels.isEmpty())

    // a run that keeps going, stopped by a full-access guest: node says what it does as it ends, the end is told and the tunnel removed
    val serving = NodeJsRunConfiguration(project, "serve").apply { inputPath = "serve.js"; setInterpreter(NodeJsRemoteInterpreter(id)) }
    // ended and said are shared by the serve and stubborn runs below, so they collect both runs'
    // output and exits.
    val ended = CopyOnWriteArrayList<Int>()
    val said = StringBuffer()
    val listener = object : ProcessListener {
      override fun onTextAvailable(event: ProcessEvent) { said.append(event.text) }
      override fun processTerminated(event: ProcessEvent) { ended.add(event.exitCode) }
    }
    serving.start(ExecutionEnvironment(), listOf(9229), listener)
    val pidFile = SshSession.connect("dev", "run-host").home.resolve("node.pid")
    // The script writes the pid after setting its trap, so a non-blank pid file means the TERM
    // signal will be handled.
    waitUntil { Files.exists(pidFile) && Files.readString(pidFile).isNotBlank() }
    val session = SessionCommand.start(project)
    // With full access, the guest's Stop action may end the host's runs.
    ClientPermissionManager.getInstance(session.backendProject).permissions = PermissionModel.of(PermissionsMode.FullAccess)
    // printed returns the text the action writes, which holds the Stop report.
    val stop = { printed { Main.performAction(project, "ThinClient.Stop") } }
    // If the first Stop throws, the session is ended at once; otherwise it stays open for the
    // later Stops.
    val stopped = try { stop() } catch (e: Throwable) { session.lifetime.terminate(); throw e }
    assertTrue("stop: stopped 1 running process(es)\n" in stopped, stopped)
    assertTrue(said.endsWith("shutting down\n"), said.toString())
    // The trap exits with 0, and that is the code reported.
    assertEquals(listOf(0), ended) // node's own exit code, not its shell's
    // node has ended: gone, or a zombie that nobody here reaps
    val stat = Path.of("/proc/${Files.readString(pidFile).trim()}/stat")
    fun nodeEnded() = runCatching { " Z " in Files.readString(stat) }.getOrDefault(true)
    waitUntil(::nodeEnded)
    assertTrue(nodeEnded())
    assertTrue(SshSession.connect("dev", "run-host").tunnels.isEmpty())

    // one that runs on after the signal did not end, and a later Stop reaches it again
    val stubborn = NodeJsRunConfiguration(project, "stubborn").apply { inputPath = "stubborn.js"; setInterpreter(NodeJsRemoteInterpreter(id)) }
    // No ports here, and the handler is kept so its state can be checked after the Stops.
    val handler2 = stubborn.start(ExecutionEnvironment(), listOf(), listener)!!
    val stubbornPid = SshSession.connect("dev", "run-host").home.resolve("stubborn.pid")
    waitUntil { Files.exists(stubbornPid) && Files.readString(stubbornPid).isNotBlank() }
    // The session ends in finally whether or not the two Stops succeed.
    val notStopped = try { stop() + stop() } finally { session.lifetime.terminate() }
    // Counting pieces of a split minus one gives how many times the report appears: once for each
    // of the two Stops.
    assertEquals(2, notStopped.split("stop: stopped 0 running process(es), 1 did not end\n").size - 1, notStopped)
    // One `still here` for each signal, and serve.js's earlier output holds none.
    assertEquals(2, said.split("still here").size - 1, said.toString())
    assertFalse(handler2.isProcessTerminated)
    // The loop's sleep children are killed along with the script, so the handler can see the
    // process end.
    ProcessHandle.of(Files.readString(stubbornPid).trim().toLong()).ifPresent { it.descendants().forEach(ProcessHandle::destroyForcibly); it.destroyForcibly() }
    // Waits at most 5000 ms and returns whether the process ended in that time.
    assertTrue(handler2.waitFor(5000))
    // The first run used another listener, so only serve's and stubborn's terminations are here.
    assertEquals(2, ended.size)
  }

  @Test
  fun `a remote run without path mappings is refused`() {
    val id = addInterpreter("bare-host", "")!!
    val configuration = NodeJsRunConfiguration(project, "app")
    configuration.inputPath = "app.js"
    configuration.setInterpreter(NodeJsRemoteInterpreter(id))
    // The run is refused before any process starts, so no listener is needed.
    val error = assertThrows(RuntimeConfigurationError::class.java) { configuration.start(ExecutionEnvironment(), listOf(), null) }
    assertEquals("Path mappings for selected interpreter are not set.", error.message)
  }

  @Test
  fun `local paths map to remote ones by the longest local root, and paths outside the mapped folders have none, and a remote folder is deleted by its whole name`() {
    // Mappings are separated by `;`. One local root nests in the other, so the longest matching
    // root must win: /work/web/app.js maps to /var/www/app.js, not /srv/web/app.js.
    val id = addInterpreter("map-host", "/work=/srv;/work/web=/var/www")!!
    val transfer = manager.getFileTransfer(project, manager.getRemoteSdkAdditionalData(project, id))
    assertEquals("/var/www/app.js", transfer.getMappingFor("/work/web/app.js"))
    assertEquals("/srv/lib/a.js", transfer.getMappingFor("/work/lib/a.js"))
    // The outside paths are an unrelated root, a path that climbs out through `..` to /elsewhere,
    // and /workshop, which shares only a text prefix with /work. All three must throw.
    for (outside in listOf("/elsewhere/a.js", "/work/web/../../elsewhere/a.js", "/workshop/a.js")) {
      assertThrows(ExecutionException::class.java) { transfer.getMappingFor(outside) }
    }
    val root = Files.createTempDirectory("remote")
    Files.createDirectories(root.resolve("my app/lib"))
    Files.createDirectories(root.resolve("my"))
    // Only "my app" and its contents go. The sibling "my" stays, so the name is not cut at its
    // space.
    transfer.deleteRemote(root.resolve("my app").toString())
    assertEquals(listOf("my"), Files.list(root).map { it.fileName.toString() }.toList())
  }

  @Test
  fun `remote SDK usages list the application-level interpreters only`() {
    val id = addInterpreter("usage-host", "/a=/b")!!
    val provider = PluginDescriptor.extensions("com.intellij.remoteSdkUsagesProvider").single().instance as RemoteSdkUsagesProvider
    // With a null project the provider lists application-level interpreters, and the new one is
    // among them; for the project it lists nothing.
    assertTrue(provider.getRemoteSdks(null).any { (it as NodeJSRemoteSdkAdditionalData).sdkId == id })
    assertTrue(provider.getRemoteSdks(project).isEmpty())
  }

  @Test
  fun `a Docker interpreter's configuration edits its container settings, keeping the project mount out of the stored ones, and compose credentials serve Node`() {
    // Registers the Docker server that the interpreter's docker field names; the host is left
    // empty.
    RemoteServersManager.getInstance().addServer(RemoteServerImpl<Any>("buildbox", DockerCloudType.getInstance()))
    val configuration = NodeJsRunConfiguration(project, "app")
    configuration.setInterpreter(NodeJsRemoteInterpreter(addInterpreter("", "/a=/b", "buildbox")!!))
    configuration.putCopyableUserData(NodeJSDockerUtil.GENERATE_IMAGE, true)
    val editor = configuration.createExtensionEditors().single() as NodeJSRunDockerContainerSettingsEditor
    editor.resetFrom(configuration)
    // With GENERATE_IMAGE set, the editor shows its checkbox.
    assertTrue((editor.component.components.single { it is JBCheckBox }).isVisible)
    editor.applyTo(configuration)
    // Applying the editor stores no volume bindings and keeps the GENERATE_IMAGE flag set.
    assertTrue(configuration.getCopyableUserData(DockerContainerSettings.KEY).volumeBindings.isEmpty())
    assertEquals(true, configuration.getCopyableUserData(NodeJSDockerUtil.GENERATE_IMAGE))

    val contribution = PluginDescriptor.extensions("com.intellij.docker.composeCredentialsEditorLanguageContribution").single().instance as DockerComposeCredentialsEditorNodeContribution
    assertTrue(contribution.languageContribution is DockerComposeCredentialsNodeContribution)
    // Docker Compose credentials are accepted for the Node language contribution.
    assertTrue(CredentialsTypeUtil.isCredentialsTypeSupportedForLanguage(DockerComposeCredentialsType.getInstance(), NodeJSCredentialsContribution::class.java))
  }
}
