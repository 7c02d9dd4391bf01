/*
 * Holds the function objects the SSH deploy flow passes around. One probes the host for an
 * executable agent and wraps the executor in a GoHighLevelHostAccessor, and one runs
 * DeployFlowUtil.fullDeployCycle under a progress indicator with a new ClientDownloaderForDeploy.
 * DeployFlowUtilFullDeployCycleImplClosure2 starts the backend, then calls its launch continuation
 * with the status, a tunnel and the client path; DeployFlowUtilFullDeployCycleResultClosure has
 * that continuation's type and connects a thin client to the join link.
 */
package com.jetbrains.gateway.ssh

import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.ui.Messages
import com.intellij.remoteDev.hostStatus.UnattendedHostStatus
import com.jetbrains.gateway.GatewayBundle
import com.jetbrains.gateway.ssh.deploy.ClientDownloaderForDeploy
import com.jetbrains.gateway.ssh.deploy.LoggingCommandExecutor
import com.jetbrains.gateway.ssh.deploy.ShellArgument
import com.jetbrains.gateway.ssh.deploy.methods.HostConnectionMethods
import com.jetbrains.gateway.thinClientLink.ThinClientHandle
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import java.net.URI

// Finds the host agent on the host; null when it is not there or the person cancelled.
internal class DeployFlowUtilCheckHostAndDeployWorkerExecutorClosure(private val indicator: ProgressIndicator,
                                                                     private val executor: LoggingCommandExecutor) : suspend (CoroutineScope) -> GoHighLevelHostAccessor? {
  override suspend fun invoke(scope: CoroutineScope): GoHighLevelHostAccessor? {
    // A cancelled indicator gives null before any command runs, the same result as a missing
    // agent.
    if (indicator.isCanceled) return null
    // The commands are joined with &&, so the output is ok only if the cache folder exists or was
    // made and the agent file is executable; trimming drops the trailing newline before the
    // compare.
    if (executor.execute("mkdir -p ~/.cache/$DEPLOY_DIR && test -x ${GoHighLevelHostAccessor.AGENT} && echo ok").trim() != "ok") return null
    return GoHighLevelHostAccessor(executor)
  }
}

// A hard requirement failed: the person is told what the host lacks.
internal object DeployFlowUtilCheckHostAndDeployWorkerHardRequirementsCheckClosure2 : () -> Unit {
  override fun invoke() = Messages.showErrorDialog(GatewayBundle.message("ssh.deploy.requirements.fileLocking"), GatewayBundle.message("ssh.deploy.worker.check.title"))
}

// The whole deploy under a progress indicator.
internal class DeployFlowUtilFullDeployCycleClosure2(private val lifetime: Lifetime,
                                                     private val deployData: HostDeployInputs.FullySpecified) : suspend (ProgressIndicator) -> Pair<ThinClientHandle?, UnattendedHostStatus> {
  override suspend fun invoke(progress: ProgressIndicator): Pair<ThinClientHandle?, UnattendedHostStatus> =
    DeployFlowUtil.fullDeployCycle(progress, lifetime, deployData, ClientDownloaderForDeploy())
}

// Starts a thin client on the backend's join link, through the tunnel.
internal class DeployFlowUtilFullDeployCycleResultClosure : suspend (Lifetime, UnattendedHostStatus, HighLevelHostAccessor, HostConnectionMethods.TunnelConnectionInfo, ShellArgument.RemotePath) -> ThinClientHandle {
  /**
   * A null join link throws IllegalStateException, and a malformed one throws the
   * URISyntaxException of java.net.URI.
   */
  override suspend fun invoke(lifetime: Lifetime, status: UnattendedHostStatus, hostAccessor: HighLevelHostAccessor,
                              tunnel: HostConnectionMethods.TunnelConnectionInfo, clientPath: ShellArgument.RemotePath): ThinClientHandle =
    ClientOverSshTunnelConnector(lifetime, tunnel.connector).connect(URI(status.joinLink ?: throw IllegalStateException("the backend reported no join link")))
}

// Runs the IDE backend on the host, gets the client for it and hands both to the launch.
internal class DeployFlowUtilFullDeployCycleImplClosure2(
  private val context: HostDeployInputs.FullySpecified,
  private val hostAccessor: HighLevelHostAccessor,
  private val progress: ProgressIndicator,
  private val clientDownloader: ClientDownloaderForDeploy,
  private val clientLaunchContinuation: suspend (Lifetime, UnattendedHostStatus, HighLevelHostAccessor, HostConnectionMethods.TunnelConnectionInfo, ShellArgument.RemotePath) -> ThinClientHandle,
  private val connectionLifetime: Lifetime,
) : suspend (CoroutineScope) -> Pair<ThinClientHandle, UnattendedHostStatus> {
  override suspend fun invoke(scope: CoroutineScope): Pair<ThinClientHandle, UnattendedHostStatus> {
    // The backend runs first because its status supplies the product code and version for the
    // client path and the join link for the launch.
    val status = hostAccessor.runIde(context.deployTarget)
    // A tunnel connector is required; without one this throws IllegalStateException naming the
    // host.
    val connector = context.loggingCommandExecutor.tunnelConnector ?: throw IllegalStateException("no tunnel to ${context.loggingCommandExecutor.host}")
    val handle = clientLaunchContinuation(connectionLifetime, status, hostAccessor, HostConnectionMethods.TunnelConnectionInfo(connector), clientDownloader.clientPathFor(status))
    return handle to status
  }
}
