/*
 * Shows each row's forwarding type as the name of its type constant.
 */
package com.jetbrains.rdserver.portForwarding.cwm

import com.intellij.util.ui.ColumnInfo

class CodeWithMePortsTableModelClosure3(name: String?) : ColumnInfo<UiForwardedPort, String>(name) {
  override fun valueOf(item: UiForwardedPort): String = item.type.name
}
