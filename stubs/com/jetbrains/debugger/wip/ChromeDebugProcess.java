// Stand-in for the browser's debugging protocol: written from the callers in this project.
package com.jetbrains.debugger.wip;

import com.intellij.javascript.debugger.JSCachingFileFinder;
import com.intellij.javascript.debugger.JavaScriptDebugProcess;
import com.intellij.openapi.Disposable;
import com.intellij.xdebugger.XDebugSession;
import org.jetbrains.debugger.connection.VmConnection;
import org.jetbrains.wip.WipVm;

public class ChromeDebugProcess extends JavaScriptDebugProcess<VmConnection<WipVm>> implements Disposable {
  public ChromeDebugProcess(XDebugSession session, VmConnection<WipVm> connection, JSCachingFileFinder finder) {
    super(session, connection, finder);
  }

  @Override
  public WipVm getMainVm() { return (WipVm)super.getMainVm(); }

  @Override
  public void dispose() {}
}
