/*
 * Deferred action that announces a started suite to the protocol model. It then registers the
 * suite proxy with the host under the execution id the listener reports.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteStarted
import com.jetbrains.codeWithMe.model.TestsRunContentModel

internal class BackendTestsContentHostBindWithModelOnSuiteStartedClosure1x1(private val listener: BindWithModelListener, private val suite: SMTestProxy, private val parentNodeId: String, private val nodeId: String, private val testsRunContentModel: TestsRunContentModel, private val host: BackendTestsContentHost) : () -> Unit {
    override fun invoke() {
        // If there is no execution id, there is no event and no registration.
        val executionId = listener.getExecutionId(suite) ?: return
        testsRunContentModel.testEvent.fire(SuiteStarted(listener.encodeProtocolLocationUrl(suite), parentNodeId, suite.name, nodeId, executionId))
        // Registration comes after the event and uses the same execution id.
        host.registerProxy(suite, executionId)
    }
}
