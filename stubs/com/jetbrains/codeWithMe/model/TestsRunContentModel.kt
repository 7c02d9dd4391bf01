// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdSignal

/** The tests tool window's content on the protocol. */
class TestsRunContentModel : RdBindableBase() {
  val testEvent = RdSignal<TestEvent>()
}

val IProtocol.testsRunContentModel: TestsRunContentModel get() = getOrCreateExtension(TestsRunContentModel::class) { TestsRunContentModel() }

abstract class TestEvent(val nodeId: String, val executionId: String)

data class SuiteTreeStarted(val locationUrl: String?, val parentNodeId: String, val name: String, val id: String, val execution: String) : TestEvent(id, execution)

data class SuiteTreeNodeAdded(val isSuite: Boolean, val locationUrl: String?, val parentNodeId: String, val name: String, val id: String, val execution: String) : TestEvent(id, execution)

data class SuiteStarted(val locationUrl: String?, val parentNodeId: String, val name: String, val id: String, val execution: String) : TestEvent(id, execution)

data class SuiteFinished(val name: String, val id: String, val execution: String) : TestEvent(id, execution)
