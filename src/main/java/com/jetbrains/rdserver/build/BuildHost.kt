package com.jetbrains.rdserver.build

import com.intellij.build.BuildProgressListener
import com.intellij.build.BuildViewManager
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.BuildEventModel
import com.jetbrains.codeWithMe.model.buildModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch

/** The builds of the project as a client sees them: from the session's start, each event of the project's build view goes to its model. */
class BuildHost(val session: ClientProjectSession) : LifetimedService() {
  init {
    // Binding runs in the service's scope.
    serviceLifetime.coroutineScope.launch { BuildHostClosure(this@BuildHost).invoke(this) }
  }

  fun bindWithModel() {
    val model = session.protocolModel.buildModel
    // The listener's parent disposable is this service, so events stop with it; only events after
    // binding are sent.
    BuildViewManager.getInstance(session.project).addListener(BuildProgressListener { id, event -> model.events.add(BuildEventModel(id.toString(), event.message)) }, this)
  }
}
