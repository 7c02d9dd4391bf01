// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger;

import com.intellij.execution.ui.RunnerLayoutUi;
import org.jetbrains.debugger.Vm;
import org.jetbrains.debugger.connection.VmConnection;

import java.util.concurrent.atomic.AtomicInteger;

public interface RunnerContentProvider {
  com.intellij.openapi.extensions.ExtensionPointName<RunnerContentProvider> EP_NAME = com.intellij.openapi.extensions.ExtensionPointName.create("JavaScriptDebugger.runnerContentProvider");

  void registerContent(RunnerLayoutUi ui, JavaScriptDebugProcess<? extends VmConnection<Vm>> debugProcess, AtomicInteger tabIdCounter);
}
