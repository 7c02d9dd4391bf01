/*
 * Checks that test-run events published on the project's message bus reach a connected guest, in
 * order, as protocol TestEvents, and that the guest's tests host keeps the proxies per execution.
 * The guest's event signal is advised before anything is published, and a short sleep lets binding
 * finish. A suite whose root was never announced with onTestingStarted must produce no event. A
 * root with one suite and one test then yields exactly three events: suite started, node added and
 * suite finished.
 */
package com.jetbrains.rdserver.tests

import com.intellij.codeWithMe.ClientId
import com.intellij.execution.testframework.sm.runner.SMTRunnerEventsListener
import com.intellij.execution.testframework.sm.runner.SMTestProxy
import com.intellij.idea.Main
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.SuiteFinished
import com.jetbrains.codeWithMe.model.SuiteStarted
import com.jetbrains.codeWithMe.model.SuiteTreeNodeAdded
import com.jetbrains.codeWithMe.model.TestEvent
import com.jetbrains.codeWithMe.model.testsRunContentModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.protocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Path

class TestsModelTest {
  @Test
  fun `a test run's events reach a guest's tests model, events of a run started before binding do not`() {
    val project = Main.start(Path.of(""))
    val guest = ClientSessionsManager.connect(project, ClientId("tester"))
    val events = mutableListOf<TestEvent>()
    guest.protocolModel.testsRunContentModel.testEvent.advise(Lifetime.Eternal) { events += it }
    Thread.sleep(300) // the hosts bind in their own coroutine

    val publisher = project.messageBus.syncPublisher(SMTRunnerEventsListener.TEST_STATUS)
    // This root is never passed to onTestingStarted, so no run is open for its suite and the event
    // list must stay empty.
    val early = SMTestProxy.SMRootTestProxy().also { it.addChild(SMTestProxy("old", true, null)) }
    publisher.onSuiteStarted(early.children[0])
    assertEquals(emptyList<TestEvent>(), events)

    val root = SMTestProxy.SMRootTestProxy()
    val suite = SMTestProxy("MathTest", true, "java:suite://MathTest").also(root::addChild)
    val test = SMTestProxy("adds", false, "java:test://MathTest/adds").also(suite::addChild)
    // Announcing the root opens the run, and the following events carry that run's execution id.
    publisher.onTestingStarted(root)
    publisher.onSuiteStarted(suite)
    publisher.onSuiteTreeNodeAdded(test)
    publisher.onSuiteFinished(suite)

    val started = events[0] as SuiteStarted
    assertEquals(listOf("MathTest", "java:suite://MathTest"), listOf(started.name, started.locationUrl))
    val added = events[1] as SuiteTreeNodeAdded
    // The added test names its parent by the node id that the suite-started event assigned, which
    // ties the two events together.
    assertEquals(listOf(false, started.nodeId, "adds"), listOf(added.isSuite, added.parentNodeId, added.name))
    assertEquals(SuiteFinished("MathTest", started.nodeId, started.executionId), events[2])
    assertEquals(3, events.size)
    // Looking up the execution id carried by the events is expected to return both the suite and
    // the test proxies on the backend.
    assertTrue(BackendTestsContentHost.getInstance(guest).getProxies(started.executionId).containsAll(listOf(suite, test)))
  }
}
