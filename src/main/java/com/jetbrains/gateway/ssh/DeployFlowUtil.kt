/*
 * Checks a remote host and deploys a worker to it, then runs the full deploy cycle with error
 * handling and usage statistics. checkHostAndDeployWorker verifies the remote OS, deploys the
 * worker on an IO background context, prepares the cache and config directories, then runs the
 * hard and soft requirement checks that a ChecksConfig enables. A failed hard check stops the flow
 * and schedules UI work; failed soft checks become warnings in one dialog that the user may
 * override. fullDeployCycle records start and finish statistics around fullDeployCycleImpl, which
 * runs its steps inside a coroutine scope.
 */
package com.jetbrains.gateway.ssh

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.rd.util.withIOBackgroundContext
import com.intellij.openapi.rd.util.withUiContext
import com.intellij.openapi.ui.Messages
import com.intellij.remoteDev.hostStatus.UnattendedHostStatus
import com.intellij.remoteDev.util.createSubProgress
import com.intellij.util.PlatformUtils
import com.intellij.util.getApplication
import com.jetbrains.gateway.GatewayBundle
import com.jetbrains.gateway.ssh.SshDeployFlowUtil.checkAvailableMemory
import com.jetbrains.gateway.ssh.SshDeployFlowUtil.checkCPUCount
import com.jetbrains.gateway.ssh.SshDeployFlowUtil.checkFileLockingSupport
import com.jetbrains.gateway.ssh.SshDeployFlowUtil.checkPortForwarding
import com.jetbrains.gateway.ssh.SshDeployFlowUtil.checkRemoteOS
import com.jetbrains.gateway.ssh.SshDeployFlowUtil.prepareCacheAndConfigDirectories
import com.jetbrains.gateway.ssh.deploy.ClientDownloaderForDeploy
import com.jetbrains.gateway.ssh.deploy.DeployErrorProcessor
import com.jetbrains.gateway.ssh.deploy.ShellArgument
import com.jetbrains.gateway.ssh.deploy.ShellFacade
import com.jetbrains.gateway.ssh.deploy.methods.HostConnectionMethods
import com.jetbrains.gateway.statistics.GatewayUsagesCollector
import com.jetbrains.gateway.thinClientLink.ThinClientHandle
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.coroutineScope
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
object DeployFlowUtil {
  private val logger = Logger.getInstance(this::class.java)

  /**
   * Soft checks only produce warnings that the user can override, while a failed hard check makes
   * checkHostAndDeployWorker return null.
   */
  data class ChecksConfig(
    val softChecks: SoftChecks,
    val hardChecks: HardChecks,
  ) {
    data class SoftChecks(
      val checkCPU: Boolean,
      val checkMemory: Boolean,
      val checkPortForwarding: Boolean
    )

    data class HardChecks(
      val checkFileLockingSupport: Boolean
    )

    companion object {
      val CHECK_ALL: ChecksConfig = ChecksConfig(SoftChecks(true, true, true), HardChecks(true))
      /**
       * NO_CHECKS skips only the configurable checks; the OS check and directory preparation still
       * run.
       */
      val NO_CHECKS: ChecksConfig = ChecksConfig(SoftChecks(false, false, false), HardChecks(false))
    }
  }

  private const val REQUIREMENTS_LINK = "https://www.jetbrains.com/help/idea/faq-about-remote-development.html#host_machine_requirements"

  @JvmOverloads
  suspend fun checkHostAndDeployWorker(indicator: ProgressIndicator, context: HostDeployContext<*>, config: ChecksConfig = ChecksConfig.CHECK_ALL): HighLevelHostAccessor? {
    // Progress is determinate because the sub-progress fractions below rise in order, from 0.2 for
    // the OS check to 0.9 for port forwarding.
    indicator.isIndeterminate = false
    val deployedWorker = context.deployData as? HostDeployInputs.WithDeployedWorker
    // A context that already holds a deployed worker returns its accessor at once, with no checks
    // and no redeploy.
    if (deployedWorker != null) {
      return deployedWorker.hostAccessor
    }

    // Precondition: without host info this throws IllegalStateException, not null.
    val initialData = checkNotNull(context.deployData as? HostDeployInputs.WithHostInfo) { "SSH connection info must be set before deploying worker" }

    val executor = initialData.loggingCommandExecutor
    // The executor is warmed up before the ShellFacade is built from it and used.
    executor.warmUp(indicator)

    val shellFacade = ShellFacade.fromExecutor(executor)
    // A null return here and below means the flow was stopped, and callers get no accessor.
    if (!checkRemoteOS(indicator.createSubProgress(0.2), shellFacade)) {
      return null
    }

    val workerDeployed = withIOBackgroundContext(action = DeployFlowUtilCheckHostAndDeployWorkerExecutorClosure(indicator, executor)) ?: return null

    // The upgraded data is stored before the checks run, so a failed check still leaves it in the
    // context.
    context.deployData = initialData.upgrade(workerDeployed)
    prepareCacheAndConfigDirectories(indicator.createSubProgress(0.5), workerDeployed)

    // A non-null continuation means file locking failed; selfcheck then tells a broken worker,
    // which gets an error dialog, apart from a host that lacks locking, which gets the
    // continuation.
    hardRequirementsCheck(config, indicator, workerDeployed)?.also { diagnosticsContinuation ->
      val workerCheck = workerDeployed.selfcheck()
      if (!workerCheck.result) {
        // invokeLater puts the dialog on the UI thread after this suspend function has already
        // returned null.
        getApplication().invokeLater {
          Messages.showErrorDialog(
            GatewayBundle.message("ssh.deploy.worker.check.message", workerCheck.explanation),
            GatewayBundle.message("ssh.deploy.worker.check.title")
          )
        }
      }
      else {
        getApplication().invokeLater { diagnosticsContinuation() }
      }
      return null
    }

    if (!softRequirementsCheck(config, indicator, workerDeployed, context)) return null
    return workerDeployed
  }

  /**
   * Public entry point: it logs the inputs and lets DeployErrorProcessor run the cycle, so errors
   * give a null result instead of an exception.
   */
  suspend fun fullDeployCycle(lifetime: Lifetime, deployData: HostDeployInputs.FullySpecified): Pair<ThinClientHandle?, UnattendedHostStatus>? {
    logger.info("Deploy cycle started. data=$deployData")
    return DeployErrorProcessor.runDeployActionWithProgressAndErrorHandling(DeployFlowUtilFullDeployCycleClosure2(lifetime, deployData))
  }

  internal suspend fun fullDeployCycle(
    progress: ProgressIndicator,
    connectionLifetime: Lifetime,
    context: HostDeployInputs.FullySpecified,
    clientDownloader: ClientDownloaderForDeploy,
  ): Pair<ThinClientHandle, UnattendedHostStatus> {
    // The activity starts before any work, so the finally block can always close it.
    val myDownloadActivity = GatewayUsagesCollector.onFullDeployCycleStarted()

    val parentProductCode = getParentProductCode()
    // The code stays empty when the target has no IDE info; after success it is replaced with the
    // installed IDE's code.
    var productCode = context.deployTarget.ideInfo?.product?.productCode ?: ""

    // selected becomes true only when the cycle returns, so an exception or cancellation is
    // reported with false.
    var selected = false
    try {
      val result = fullDeployCycleImpl(progress, connectionLifetime, context, clientDownloader, DeployFlowUtilFullDeployCycleResultClosure())
      selected = true
      productCode = getInstalledIDEFrom(result.second).product.productCode
      // Command collection stops only on success, so a failed run keeps its commands.
      context.loggingCommandExecutor.stopCollectingCommands()
      return result
    }
    finally {
      GatewayUsagesCollector.onFullDeployCycleFinished(myDownloadActivity, productCode, parentProductCode, selected)
    }
  }

  /**
   * The continuation gets the lifetime, host status, accessor, tunnel info and remote path, and it
   * must return the client handle; the internal fullDeployCycle passes a fixed closure.
   */
  internal suspend fun fullDeployCycleImpl(
    progress: ProgressIndicator,
    connectionLifetime: Lifetime,
    context: HostDeployInputs.FullySpecified,
    clientDownloader: ClientDownloaderForDeploy,
    clientLaunchContinuation: suspend (
      Lifetime,
      UnattendedHostStatus,
      HighLevelHostAccessor,
      HostConnectionMethods.TunnelConnectionInfo,
      ShellArgument.RemotePath,
    ) -> ThinClientHandle
  ): Pair<ThinClientHandle, UnattendedHostStatus> {
    val hostAccessor = context.hostAccessor

    // coroutineScope makes any child coroutines finish or cancel before the pair is returned.
    return coroutineScope(
      DeployFlowUtilFullDeployCycleImplClosure2(context, hostAccessor, progress, clientDownloader, clientLaunchContinuation, connectionLifetime)
    )
  }

  /**
   * The Ultimate check comes first and ignores the property; a missing or unknown property value
   * yields an empty string.
   */
  internal fun getParentProductCode(): String {
    var parentProductCode = ""
    if (PlatformUtils.isIdeaUltimate()) parentProductCode = "IU"
    else when (System.getProperty("idea.parent.product")) {
      "RustRover" -> parentProductCode = "RR"
      "Python" -> parentProductCode = "PY"
      "PhpStorm" -> parentProductCode = "PS"
      "WebStorm" -> parentProductCode = "WS"
      "Ruby" -> parentProductCode = "RM"
      "CLion" -> parentProductCode = "CL"
      "Rider" -> parentProductCode = "RD"
      "AppCode" -> parentProductCode = "OC"
      "DataSpell" -> parentProductCode = "DS"
      "DataGrip" -> parentProductCode = "DB"
      "GoLand" -> parentProductCode = "GO"
    }
    return parentProductCode
  }

  private suspend fun softRequirementsCheck(
    config: ChecksConfig,
    indicator: ProgressIndicator,
    workerDeployed: GoHighLevelHostAccessor,
    context: HostDeployContext<*>,
  ): Boolean {
    // Each suffix stays null when its check is off or passes, so listOfNotNull below drops it.
    var memoryBadMsgSuffix: String? = null
    var cpuBadMsgSuffix: String? = null
    var portForwardingBadMsgSuffix: String? = null

    if (config.softChecks.checkMemory) {
      val (memoryGood, memoryBadMessage) = checkAvailableMemory(indicator.createSubProgress(0.7), workerDeployed)
      if (!memoryGood) {
        memoryBadMsgSuffix = memoryBadMessage
      }
    }

    if (config.softChecks.checkCPU) {
      val (cpuGood, cpuBadMessage) = checkCPUCount(indicator.createSubProgress(0.8), workerDeployed)
      if (!cpuGood) {
        cpuBadMsgSuffix = cpuBadMessage
      }
    }

    if (config.softChecks.checkPortForwarding) {
      (context.deployData as? HostDeployInputs.WithHostInfo)?.loggingCommandExecutor?.tunnelConnector?.let { connector ->
        if (connector is SshHostTunnelConnector) {
          val (forwardingGood, portForwardingBadMessage) = checkPortForwarding(indicator.createSubProgress(0.9), workerDeployed, connector)
          if (!forwardingGood) {
            portForwardingBadMsgSuffix = portForwardingBadMessage
          }
        }
      }
    }

    // For example, if memory and CPU fail but forwarding passes, the dialog shows two lines joined
    // by a newline.
    val warnings = listOfNotNull(memoryBadMsgSuffix, cpuBadMsgSuffix, portForwardingBadMsgSuffix)
    if (warnings.isEmpty())
      return true

    // Returns true only if the user picks continue; closing the dialog or pressing the cancel
    // label returns false and stops the flow.
    return withUiContext {
      // "Continue anyway" is the dialog's cancel button
      Messages.showOkCancelDialog(
        GatewayBundle.message("ssh.deploy.minimal.requirements.message", warnings.joinToString("\n"), REQUIREMENTS_LINK),
        GatewayBundle.message("ssh.deploy.minimal.requirements.title"),
        GatewayBundle.message("ssh.cancel"),
        GatewayBundle.message("ssh.continue.anyway"),
        Messages.getWarningIcon()
      ) == Messages.CANCEL
    }
  }


  /**
   * Returns null when the check is disabled or passes; otherwise it returns the continuation that
   * the caller runs later on the UI thread.
   */
  private suspend fun hardRequirementsCheck(
    config: ChecksConfig,
    indicator: ProgressIndicator,
    workerDeployed: GoHighLevelHostAccessor,
  ): (() -> Unit)? {
    if (config.hardChecks.checkFileLockingSupport) {
      val fileLockCheckSuccessful = checkFileLockingSupport(indicator.createSubProgress(0.6), workerDeployed)
      if (!fileLockCheckSuccessful) {
        return DeployFlowUtilCheckHostAndDeployWorkerHardRequirementsCheckClosure2
      }
    }
    return null
  }
}
