package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTRunnerEventsListener
import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.TestsRunContentModel
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicLong

/** Turns the test-run events of the project into events of the tests model; a run gets an id when it starts. */
class BindWithModelListener(private val host: BackendTestsContentHost, private val model: TestsRunContentModel) : SMTRunnerEventsListener {
  /**
   * Identity maps: proxies are matched as objects, never by equals.
   */
  private val executionIds = IdentityHashMap<SMTestProxy, String>()
  private val nodeIds = IdentityHashMap<SMTestProxy, String>()

  override fun onTestingStarted(testsRoot: SMTestProxy.SMRootTestProxy) {
    // Run ids and node ids share one counter, so no two ids collide within the process.
    synchronized(this) { executionIds[testsRoot] = nextId.incrementAndGet().toString() }
  }

  override fun onTestingFinished(testsRoot: SMTestProxy.SMRootTestProxy) {
    // After a run finishes, its proxies get a null execution id.
    synchronized(this) { executionIds.remove(testsRoot) }
  }

  override fun onSuiteTreeStarted(suite: SMTestProxy) =
    BackendTestsContentHostBindWithModelOnSuiteTreeStartedClosure1x1(this, suite, parentNodeId(suite), nodeId(suite), model).invoke()

  override fun onSuiteTreeNodeAdded(testProxy: SMTestProxy) =
    BackendTestsContentHostBindWithModelOnSuiteTreeNodeAddedClosure1x1(this, testProxy, testProxy.isSuite, parentNodeId(testProxy), nodeId(testProxy), model, host).invoke()

  override fun onSuiteStarted(suite: SMTestProxy) =
    BackendTestsContentHostBindWithModelOnSuiteStartedClosure1x1(this, suite, parentNodeId(suite), nodeId(suite), model, host).invoke()

  override fun onSuiteFinished(suite: SMTestProxy) =
    BackendTestsContentHostBindWithModelOnSuiteFinishedClosure1x1(this, suite, nodeId(suite), model).invoke()

  /** The id of the run the proxy belongs to, or null when the run did not start while bound. */
  @Synchronized
  fun getExecutionId(proxy: SMTestProxy): String? = executionIds[proxy.root]

  /** The location of the node as the client reads it: the test's own URL, or its name path. */
  fun encodeProtocolLocationUrl(proxy: SMTestProxy): String? = proxy.locationUrl ?: generateSequence(proxy) { it.parent }.toList().reversed().joinToString("/") { it.name }

  /**
   * The same proxy gets the same id on every event.
   */
  @Synchronized
  private fun nodeId(proxy: SMTestProxy): String = nodeIds.getOrPut(proxy) { nextId.incrementAndGet().toString() }

  /**
   * A root proxy's parent id is the empty string.
   */
  private fun parentNodeId(proxy: SMTestProxy): String = proxy.parent?.let(::nodeId) ?: ""

  private companion object {
    /**
     * Shared by all listeners.
     */
    val nextId = AtomicLong()
  }
}
