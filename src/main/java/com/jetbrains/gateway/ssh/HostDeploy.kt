package com.jetbrains.gateway.ssh

import com.intellij.execution.CommandLineUtil
import com.intellij.remoteDev.hostStatus.UnattendedHostStatus
import com.jetbrains.gateway.ssh.deploy.LoggingCommandExecutor

/** The folder, under the host's cache and config folders, that the deploy writes to. */
const val DEPLOY_DIR = "remote-development"

/** Runs the IDE backend on a host. */
interface HighLevelHostAccessor {
  val executor: LoggingCommandExecutor

  /** Starts the requested IDE backend and returns what it reports. */
  fun runIde(target: DeployTarget): UnattendedHostStatus
}

/** The host agent the launcher deploys: it answers for the host. */
class GoHighLevelHostAccessor(override val executor: LoggingCommandExecutor) : HighLevelHostAccessor {
  class SelfCheckResult(val result: Boolean, val explanation: String)

  fun selfcheck(): SelfCheckResult {
    /**
     * Only an answer of exactly "ok" passes; whatever else the agent printed becomes the
     * explanation.
     */
    val answer = executor.execute("$AGENT selfcheck").trim()
    return SelfCheckResult(answer == "ok", answer)
  }

  override fun runIde(target: DeployTarget): UnattendedHostStatus {
    // A missing product or version is passed as an empty argument, so the three positions stay
    // fixed.
    val product = target.ideInfo?.product?.productCode ?: ""
    val version = target.ideInfo?.version ?: ""
    // Each argument is POSIX-quoted so a project path with spaces stays one argument; AGENT stays
    // unquoted so the host's shell expands ~.
    val link = executor.execute("$AGENT run-ide ${listOf(target.projectPath, product, version).joinToString(" ") { CommandLineUtil.posixQuote(it) }}").trim()
    // Empty output means the backend gave no join link: null.
    return UnattendedHostStatus(product, version, link.takeIf { it.isNotEmpty() })
  }

  companion object {
    /**
     * For example ~/.cache/remote-development/remote-dev-worker.
     */
    const val AGENT = "~/.cache/$DEPLOY_DIR/remote-dev-worker"
  }
}

class Product(val productCode: String)

class IdeInfo(val product: Product?, val version: String?)

/** The IDE and project to run on the host. */
class DeployTarget(val ideInfo: IdeInfo?, val projectPath: String)

class InstalledIde(val product: Product)

/** The IDE a host's status says is running. */
fun getInstalledIDEFrom(status: UnattendedHostStatus): InstalledIde = InstalledIde(Product(status.productCode))

/** What the deploy knows of the host so far. */
sealed class HostDeployInputs {
  open class WithHostInfo(val loggingCommandExecutor: LoggingCommandExecutor) : HostDeployInputs() {
    /**
     * The same executor carries over, so logged commands continue in one log.
     */
    fun upgrade(worker: GoHighLevelHostAccessor): WithDeployedWorker = WithDeployedWorker(loggingCommandExecutor, worker)
  }

  /** The host info it came from, with the worker deployed there. */
  class WithDeployedWorker(loggingCommandExecutor: LoggingCommandExecutor, val hostAccessor: GoHighLevelHostAccessor) : WithHostInfo(loggingCommandExecutor)

  class FullySpecified(val hostAccessor: HighLevelHostAccessor, val deployTarget: DeployTarget) : HostDeployInputs() {
    /**
     * Derived from the accessor, so it always matches the executor the accessor runs on.
     */
    val loggingCommandExecutor: LoggingCommandExecutor get() = hostAccessor.executor
  }
}

/** A deploy in progress: its inputs grow as the steps succeed. */
class HostDeployContext<T : HostDeployInputs>(var deployData: HostDeployInputs) {
  /**
   * Only WithDeployedWorker data yields an accessor; any other stage gives null.
   */
  val hostAccessor: HighLevelHostAccessor? get() = (deployData as? HostDeployInputs.WithDeployedWorker)?.hostAccessor
}
