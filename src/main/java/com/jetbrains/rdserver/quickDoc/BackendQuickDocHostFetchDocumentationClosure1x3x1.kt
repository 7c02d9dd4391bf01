/*
 * Passes fetched quick-doc element info into a pending RdTask, and does nothing once the host's
 * service lifetime has ended.
 */
package com.jetbrains.rdserver.quickDoc

import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.util.lifetime.isNotAlive

internal class BackendQuickDocHostFetchDocumentationClosure1x3x1(
  private val host: BackendQuickDocHost,
  private val result: RdTask<QuickDocElementInfo>,
) : (QuickDocElementInfo) -> Unit {
  override fun invoke(info: QuickDocElementInfo) {
    // Drop the result once the host's service lifetime has ended
    if (host.serviceLifetime.isNotAlive) {
      // Returning here means this callback never sets the task's result.
      return
    }
    result.set(info)
  }
}
