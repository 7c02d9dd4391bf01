// Stand-in for the browser's debugging protocol: written from the callers in this project.
package com.jetbrains.debugger.wip;

import org.jetbrains.debugger.connection.VmConnection;
import org.jetbrains.wip.WipVm;

public class ChromeLocalVmConnection extends VmConnection<WipVm> {
  public ChromeLocalVmConnection(WipVm vm) { super(vm); }
}
