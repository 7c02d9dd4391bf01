/*
 * Drives the host-check-and-deploy flow against a scripted fake host whose answers depend on each
 * command's text. The fake's recorded commands show which checks ran. The result and the context's
 * deploy data together show how far the flow got: still host info only, or a deployed worker. It
 * also covers the SSH connect command end to end and the product-code lookup from a system
 * property.
 */
package com.jetbrains.gateway.ssh

import com.intellij.idea.Main
import com.intellij.idea.ThinClientCommands
import com.intellij.openapi.wm.ex.ProgressIndicatorBase
import com.intellij.ssh.SshSession
import com.jetbrains.gateway.impl.GatewayUIService
import com.jetbrains.gateway.ssh.deploy.LoggingCommandExecutor
import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.Files

class DeployFlowTest {
  /**
   * Fake host: every command goes to the lambda and is logged in commands, and an empty answer
   * stands for a failed probe. Memory is in kB, so the default 16 * 1024 * 1024 is 16 GiB and 1024
   * * 1024 below is 1 GiB. Defaults are 8 CPUs with the locking and agent probes succeeding.
   */
  private fun host(os: String = "Linux", memoryKb: Long = 16L * 1024 * 1024, cpus: Int = 8, locking: Boolean = true, agent: Boolean = true) =
    LoggingCommandExecutor("build.example", null) { command ->
      when {
        command == "uname -s" -> os
        "MemTotal" in command -> "$memoryKb"
        command == "nproc" -> "$cpus"
        command.startsWith("flock") -> if (locking) "ok" else ""
        command.endsWith("selfcheck") -> "ok"
        "test -x" in command -> if (agent) "ok" else ""
        else -> ""
      }
    }

  /**
   * Returns the worker together with the context, so tests can check what state deployData reached
   * even when the worker is null.
   */
  private fun deploy(executor: LoggingCommandExecutor, config: DeployFlowUtil.ChecksConfig = DeployFlowUtil.ChecksConfig.CHECK_ALL): Pair<HighLevelHostAccessor?, HostDeployContext<*>> {
    // The context starts with host info only; a successful deploy replaces it with
    // WithDeployedWorker.
    val context = HostDeployContext<HostDeployInputs>(HostDeployInputs.WithHostInfo(executor))
    return runBlocking { DeployFlowUtil.checkHostAndDeployWorker(ProgressIndicatorBase(), context, config) } to context
  }

  @Test
  fun `GW-4 ssh-connect checks this machine with its port forwarding, deploys there and starts the client through the registered starter, which failing is no connection`() {
    Main.start(Files.createTempDirectory("gw"))
    val project = Files.createTempDirectory("project").toString()
    val lifetime = LifetimeDefinition()
    var connected = false
    // The flag records any connected signal while the lifetime lives; it is terminated right after
    // the connect attempt so later events are not counted.
    GatewayUIService.getServiceInstance().connected.advise(lifetime) { connected = true }
    // The connect attempt returns false, and then neither the connected signal nor a linked client
    // may appear.
    assertFalse(ThinClientCommands.sshConnect("gw@localhost", project))
    lifetime.terminate()
    assertFalse(connected)
    assertTrue(LinkedClientManager.getInstance().clients.isEmpty())
    val ssh = SshSession.connect("gw", "localhost")
    // The remote start command quotes the project path in single quotes and passes two empty
    // quoted arguments after it.
    assertTrue(ssh.commands.any { it.endsWith("run-ide '$project' '' ''") })
    // A port-forwarding check through a default fake host answers true with no message.
    assertEquals(true to null, runBlocking { SshDeployFlowUtil.checkPortForwarding(ProgressIndicatorBase(), GoHighLevelHostAccessor(host()), SshHostTunnelConnector(ssh)) })
  }

  @Test
  fun `a Linux host that meets the requirements gets the worker, which later deploys reuse without checks`() {
    val executor = host()
    val (worker, context) = deploy(executor)
    assertTrue(worker is GoHighLevelHostAccessor)
    assertSame(worker, (context.deployData as HostDeployInputs.WithDeployedWorker).hostAccessor)
    assertTrue(executor.commands.any { it.startsWith("flock") } && "nproc" in executor.commands)

    // Clearing the log means the emptiness check below proves the second call reused the stored
    // worker without running a single command.
    executor.commands.clear()
    assertSame(worker, runBlocking { DeployFlowUtil.checkHostAndDeployWorker(ProgressIndicatorBase(), context) })
    assertTrue(executor.commands.isEmpty())
  }

  @Test
  fun `another OS stops before the worker, a failed soft check stops at the default answer, and no checks skips them`() {
    // An OS other than Linux stops before any worker exists, so deployData stays at host info; a
    // missing agent ends the same way.
    val (onMac, macContext) = deploy(host(os = "Darwin"))
    assertNull(onMac)
    assertTrue(macContext.deployData is HostDeployInputs.WithHostInfo)
    val (noAgent, noAgentContext) = deploy(host(agent = false))
    assertNull(noAgent)
    assertTrue(noAgentContext.deployData is HostDeployInputs.WithHostInfo)

    // 1 GiB and failing locking, with soft checks on and hard checks off: the worker is deployed
    // into the context, yet the call returns null.
    val (small, smallContext) = deploy(host(memoryKb = 1024 * 1024, locking = false), DeployFlowUtil.ChecksConfig(
      DeployFlowUtil.ChecksConfig.SoftChecks(checkCPU = true, checkMemory = true, checkPortForwarding = true), DeployFlowUtil.ChecksConfig.HardChecks(false)))
    assertNull(small)
    assertTrue(smallContext.deployData is HostDeployInputs.WithDeployedWorker)

    // With all checks on, failing locking ends the flow before the CPU probe, so nproc never
    // appears in the log.
    val noLocking = host(memoryKb = 1024 * 1024, cpus = 1, locking = false)
    assertNull(deploy(noLocking).first)
    assertFalse("nproc" in noLocking.commands)

    // NO_CHECKS deploys even on a 1 GiB, one-CPU host without locking, and neither the CPU nor the
    // locking probe runs.
    val unchecked = host(memoryKb = 1024 * 1024, cpus = 1, locking = false)
    assertTrue(deploy(unchecked, DeployFlowUtil.ChecksConfig.NO_CHECKS).first is GoHighLevelHostAccessor)
    assertTrue(unchecked.commands.none { it == "nproc" || it.startsWith("flock") })
  }

  @Test
  fun `the parent product code comes from the parent product property`() {
    // "GoLand" maps to "GO" and any other value to an empty code; the property is cleared in
    // finally.
    System.setProperty("idea.parent.product", "GoLand")
    try {
      assertEquals("GO", DeployFlowUtil.getParentProductCode())
      System.setProperty("idea.parent.product", "Other")
      assertEquals("", DeployFlowUtil.getParentProductCode())
    }
    finally {
      System.clearProperty("idea.parent.product")
    }
  }
}
