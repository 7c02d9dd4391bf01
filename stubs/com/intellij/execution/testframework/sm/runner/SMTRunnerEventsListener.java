// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.util.messages.Topic;

/** Events of a test run, published on the project's bus. */
public interface SMTRunnerEventsListener {
  Topic<SMTRunnerEventsListener> TEST_STATUS = new Topic<>("test status", SMTRunnerEventsListener.class);

  default void onTestingStarted(SMTestProxy.SMRootTestProxy testsRoot) {}

  default void onTestingFinished(SMTestProxy.SMRootTestProxy testsRoot) {}

  default void onSuiteTreeStarted(SMTestProxy suite) {}

  default void onSuiteTreeNodeAdded(SMTestProxy testProxy) {}

  default void onSuiteStarted(SMTestProxy suite) {}

  default void onSuiteFinished(SMTestProxy suite) {}
}
