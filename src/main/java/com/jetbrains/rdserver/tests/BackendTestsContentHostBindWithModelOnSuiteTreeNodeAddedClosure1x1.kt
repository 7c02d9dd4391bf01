/*
 * Deferred action that reports a new tree node to the protocol model, as a suite or a test as
 * isSuite says. It then registers the node's proxy with the host.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteTreeNodeAdded
import com.jetbrains.codeWithMe.model.TestsRunContentModel

internal class BackendTestsContentHostBindWithModelOnSuiteTreeNodeAddedClosure1x1(private val listener: BindWithModelListener, private val testProxy: SMTestProxy, private val isSuite: Boolean, private val parentNodeId: String, private val nodeId: String, private val testsRunContentModel: TestsRunContentModel, private val host: BackendTestsContentHost) : () -> Unit {
    override fun invoke() {
        // Nothing is fired or registered when the listener gives no execution id.
        val executionId = listener.getExecutionId(testProxy) ?: return
        testsRunContentModel.testEvent.fire(SuiteTreeNodeAdded(isSuite, listener.encodeProtocolLocationUrl(testProxy), parentNodeId, testProxy.name, nodeId, executionId))
        host.registerProxy(testProxy, executionId)
    }
}
