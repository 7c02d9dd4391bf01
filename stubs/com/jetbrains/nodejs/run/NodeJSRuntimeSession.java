// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.nodejs.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javascript.debugger.CommandLineDebugConfigurator;

import java.util.List;

public interface NodeJSRuntimeSession {
  ProcessHandler createProcessHandler(GeneralCommandLine commandLine, CommandLineDebugConfigurator debugConfigurator, List<Integer> openPorts) throws ExecutionException;
}
