// Stand-in for the host platform: written from the callers in this project.
package com.intellij.javascript.debugger;

import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import org.jetbrains.debugger.Vm;
import org.jetbrains.debugger.connection.VmConnection;

public abstract class JavaScriptDebugProcess<C extends VmConnection<?>> extends XDebugProcess {
  private final C connection;
  private final JSCachingFileFinder finder;

  protected JavaScriptDebugProcess(XDebugSession session, C connection, JSCachingFileFinder finder) {
    super(session);
    this.connection = connection;
    this.finder = finder;
  }

  public C getConnection() { return connection; }

  public Vm getMainVm() { return connection.getVm(); }

  public JSCachingFileFinder getFinder() { return finder; }

  public boolean getElementsInspectorEnabled() { return true; }

  public Object getJSConsoleView(boolean create) { return null; }
}
