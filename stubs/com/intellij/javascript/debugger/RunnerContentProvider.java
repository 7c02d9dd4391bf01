// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.openapi.extensions.ExtensionPointName;
import org.jetbrains.debugger.Vm;
import org.jetbrains.debugger.connection.VmConnection;

import java.util.concurrent.atomic.AtomicInteger;

public interface RunnerContentProvider {
  ExtensionPointName<RunnerContentProvider> EP_NAME = ExtensionPointName.create("JavaScriptDebugger.runnerContentProvider");

  void registerContent(RunnerLayoutUi ui, JavaScriptDebugProcess<? extends VmConnection<Vm>> debugProcess, AtomicInteger tabIdCounter);
}
