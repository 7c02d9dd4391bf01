/*
 * Declares the data keys under which a client's action request carries its project session and its
 * project-view selection.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection

/** Data a client's action request carries. */
object BackendDataKeys {
  @JvmField val PROJECT_SESSION = DataKey.create<ClientProjectSession>("backend.projectSession")
  /**
   * Readers get the selected tree nodes through BackendProjectViewSelection.getNodes.
   */
  @JvmField val PROJECT_VIEW_SELECTION = DataKey.create<BackendProjectViewSelection>("backend.projectViewSelection")
}
