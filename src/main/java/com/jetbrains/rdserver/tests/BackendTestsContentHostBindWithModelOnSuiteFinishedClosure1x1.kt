/*
 * Deferred action that fires a SuiteFinished event on the protocol model with the suite name, node
 * id and execution id.
 */
package com.jetbrains.rdserver.tests

import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.jetbrains.codeWithMe.model.SuiteFinished
import com.jetbrains.codeWithMe.model.TestsRunContentModel

internal class BackendTestsContentHostBindWithModelOnSuiteFinishedClosure1x1(private val listener: BindWithModelListener, private val suite: SMTestProxy, private val nodeId: String, private val testsRunContentModel: TestsRunContentModel) : () -> Unit {
    override fun invoke() {
        // Without an execution id from the listener, the event is dropped.
        val executionId = listener.getExecutionId(suite) ?: return
        testsRunContentModel.testEvent.fire(SuiteFinished(suite.name, nodeId, executionId))
    }
}
