// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.debugger.wip;

import org.jetbrains.debugger.connection.VmConnection;
import org.jetbrains.wip.WipVm;

public class ChromeLocalVmConnection extends VmConnection<WipVm> {
  public ChromeLocalVmConnection(WipVm vm) { super(vm); }
}
