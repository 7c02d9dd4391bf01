package com.jetbrains.rdserver.lang

import com.intellij.codeInsight.actions.ReaderModeSettings
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.ProjectExtrasModel
import com.jetbrains.codeWithMe.model.projectExtrasModel
import com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs.fromModel
import com.jetbrains.rd.platform.codeWithMe.daemon.renderedDocs.toModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sends a client the project's extras when its project session starts. */
class BackendProjectExtrasSynchronizer(private val session: ClientProjectSession) : LifetimedService() {
  init {
    // Runs once, at construction, for the service's own session.
    projectSessionInitialized(session)
  }

  fun projectSessionInitialized(session: ClientProjectSession) {
    val model = session.protocolModel.projectExtrasModel
    // Both ends have the project's reader mode: the host's is sent, the client's change is taken
    val readerMode = ReaderModeSettings.getInstance(session.project)
    // The host's mode is set before advising, so the first value the advice sees is the host's
    // own.
    model.readerMode.set(readerMode.mode.toModel())
    model.readerMode.advise(serviceLifetime) { readerMode.mode = it.fromModel() }
    // Runs on the service's scope, so it stops with the service.
    serviceLifetime.coroutineScope.launch { BackendProjectExtrasSynchronizerProjectSessionInitializedClosure(session, model).invoke(this) }
  }
}

/** Sets the project's name and base path on the model. */
internal class BackendProjectExtrasSynchronizerProjectSessionInitializedClosure1x1(
  private val session: ClientProjectSession,
  private val model: ProjectExtrasModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.projectName.set(session.project.name)
    // The base path may be null.
    model.basePath.set(session.project.basePath)
  }
}
