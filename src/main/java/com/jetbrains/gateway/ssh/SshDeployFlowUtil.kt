/*
 * Probes a host before deploy through its command executor: hard checks return a Boolean, soft
 * ones a pass flag with a bundle message saying what the host lacks, and an unparsable answer
 * passes.
 */
package com.jetbrains.gateway.ssh

import com.intellij.openapi.progress.ProgressIndicator
import com.jetbrains.gateway.GatewayBundle
import com.jetbrains.gateway.ssh.deploy.ShellFacade
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetAddress

/** The host checks of a deploy: each answers whether the host passes, and soft ones say why not. */
object SshDeployFlowUtil {
  /**
   * 8 GiB in kilobytes, the unit of MemTotal: 8 × 1024 × 1024 = 8,388,608.
   */
  private const val MIN_MEMORY_KB = 8L * 1024 * 1024
  private const val MIN_CPU_COUNT = 4

  /**
   * Passes only when uname prints exactly Linux after trimming.
   */
  suspend fun checkRemoteOS(indicator: ProgressIndicator, shell: ShellFacade): Boolean = shell.run("uname -s") == "Linux"

  suspend fun prepareCacheAndConfigDirectories(indicator: ProgressIndicator, worker: GoHighLevelHostAccessor) {
    worker.executor.execute("mkdir -p ~/.cache/$DEPLOY_DIR ~/.config/$DEPLOY_DIR")
  }

  suspend fun checkAvailableMemory(indicator: ProgressIndicator, worker: GoHighLevelHostAccessor): Pair<Boolean, String?> {
    val memoryKb = worker.executor.execute("awk '/MemTotal/ {print \$2}' /proc/meminfo").trim().toLongOrNull() ?: return true to null
    // The message shows whole GiB rounded down: 7,990,000 kB gives 7 against 8.
    return if (memoryKb >= MIN_MEMORY_KB) true to null
    else false to GatewayBundle.message("ssh.deploy.requirements.memory", memoryKb / 1024 / 1024, MIN_MEMORY_KB / 1024 / 1024)
  }

  suspend fun checkCPUCount(indicator: ProgressIndicator, worker: GoHighLevelHostAccessor): Pair<Boolean, String?> {
    val cpus = worker.executor.execute("nproc").trim().toIntOrNull() ?: return true to null
    return if (cpus >= MIN_CPU_COUNT) true to null else false to GatewayBundle.message("ssh.deploy.requirements.cpu", cpus, MIN_CPU_COUNT)
  }

  suspend fun checkPortForwarding(indicator: ProgressIndicator, worker: GoHighLevelHostAccessor, connector: SshHostTunnelConnector): Pair<Boolean, String?> {
    val probe = LifetimeDefinition()
    return try {
      // Asks the SSH session for a local port leading to the host's own port 22; any failure of
      // that forwarding fails the check.
      connector.connect(probe, InetAddress.getLoopbackAddress(), "localhost", 22)
      true to null
    }
    catch (e: Exception) {
      false to GatewayBundle.message("ssh.deploy.requirements.portForwarding", e.message ?: "")
    }
    finally {
      // Ending the probe runs the onTermination registered by connect, so a tunnel that was opened
      // is removed again.
      probe.terminate()
    }
  }

  /**
   * flock -n gives up at once instead of waiting, so ok is printed only if the lock was taken; the
   * lock file sits in the folder prepareCacheAndConfigDirectories creates.
   */
  suspend fun checkFileLockingSupport(indicator: ProgressIndicator, worker: GoHighLevelHostAccessor): Boolean =
    worker.executor.execute("flock -n ~/.cache/$DEPLOY_DIR/.lock-check true && echo ok").trim() == "ok"
}
