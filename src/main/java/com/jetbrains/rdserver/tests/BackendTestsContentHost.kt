/*
 * Sends the session's test runs to the client's tests model. On creation it launches a closure in
 * the service's coroutine scope. bindWithModel subscribes a BindWithModelListener to the project's
 * test-status events until the service ends. Proxies are kept per execution id so that later
 * requests can look up the nodes of a run.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTRunnerEventsListener
import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.testsRunContentModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** Sends the session's test runs to its tests model. */
class BackendTestsContentHost(val session: ClientProjectSession) : LifetimedService() {
  /**
   * Maps an execution id to the proxies registered under it, in registration order.
   */
  private val proxies = ConcurrentHashMap<String, MutableList<SMTestProxy>>()

  init {
    serviceLifetime.coroutineScope.launch { BackendTestsContentHostClosure(this@BackendTestsContentHost).invoke(this) }
  }

  fun bindWithModel() {
    val connection = session.project.messageBus.connect()
    // Disconnecting on termination ends the subscription together with the service.
    serviceLifetime.onTermination { connection.disconnect() }
    connection.subscribe(SMTRunnerEventsListener.TEST_STATUS, BindWithModelListener(this, session.protocolModel.testsRunContentModel))
  }

  /** Keeps the proxy of a sent node, so the client's requests about the run can find it. */
  fun registerProxy(proxy: SMTestProxy, executionId: String) {
    // computeIfAbsent creates the list for a new id the first time it is seen.
    proxies.computeIfAbsent(executionId) { mutableListOf() }.add(proxy)
  }

  /**
   * An unknown id gives an empty list, not null.
   */
  fun getProxies(executionId: String): List<SMTestProxy> = proxies[executionId].orEmpty()

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendTestsContentHost = session.getService(BackendTestsContentHost::class.java)!!
  }
}
