// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rdclient.requests

import com.jetbrains.rdclient.client.FrontendAppSession

/** The client's queue of requests to the backend; -1 when none was queued. */
class FrontendAsyncRequestExecutor {
  val lastQueuedRequest: Long = -1L

  companion object {
    private val instance = FrontendAsyncRequestExecutor()
    @JvmStatic fun getInstance(session: FrontendAppSession): FrontendAsyncRequestExecutor = instance
  }
}
