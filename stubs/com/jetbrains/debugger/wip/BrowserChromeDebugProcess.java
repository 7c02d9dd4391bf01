// Stand-in for the browser's debugging protocol: written from the callers in this project.
package com.jetbrains.debugger.wip;

import com.intellij.javascript.debugger.JSCachingFileFinder;
import com.intellij.xdebugger.XDebugSession;
import org.jetbrains.debugger.connection.VmConnection;
import org.jetbrains.wip.WipVm;

/** A debug session on a browser page. */
public class BrowserChromeDebugProcess extends ChromeDebugProcess {
  public BrowserChromeDebugProcess(XDebugSession session, VmConnection<WipVm> connection, JSCachingFileFinder finder) {
    super(session, connection, finder);
  }
}
