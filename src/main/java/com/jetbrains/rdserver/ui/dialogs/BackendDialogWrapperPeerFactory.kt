package com.jetbrains.rdserver.ui.dialogs

import com.intellij.openapi.diagnostic.Logger

private val logger = Logger.getInstance(BackendDialogWrapperPeerFactory::class.java)

/** Dialogs opened for a guest's session are shown on the guest; others as the host shows them. */
class BackendDialogWrapperPeerFactory : com.intellij.openapi.ui.DialogWrapperPeerFactory() {
  override fun createPeer(wrapper: com.intellij.openapi.ui.DialogWrapper, project: com.intellij.openapi.project.Project?): com.intellij.openapi.ui.DialogWrapperPeer {
    val session = com.intellij.openapi.client.ClientSessionsUtil.getCurrentSession(com.intellij.util.application)
    if (session == null || session.isLocal) {
      logger.debug("a local dialog")
      return LocalPeer(wrapper)
    }
    return BackendDialogWrapperPeer(wrapper, session)
  }

  private class LocalPeer(private val wrapper: com.intellij.openapi.ui.DialogWrapper) : com.intellij.openapi.ui.DialogWrapperPeer() {
    private val closed = java.util.concurrent.CompletableFuture<Any?>()

    override fun show(): java.util.concurrent.CompletableFuture<*> = closed

    override fun close() { closed.complete(null) }
  }
}

/** Shows the dialog to the guest as a model and closes it when either side does. */
class BackendDialogWrapperPeer(private val wrapper: com.intellij.openapi.ui.DialogWrapper,
                               private val session: com.intellij.openapi.client.ClientAppSession) : com.intellij.openapi.ui.DialogWrapperPeer() {
  private val lifetime = (session as com.intellij.openapi.client.ClientAppSessionImpl).lifetime.createNested()
  private var dialog: com.jetbrains.ide.model.uiautomation.BeDialog? = null

  override fun show(): java.util.concurrent.CompletableFuture<*> {
    val trackOptions = com.jetbrains.rdserver.ui.converters.TrackOptions(session)
    val model = if (wrapper is com.intellij.ide.util.MemberChooser<*>) MemberChooserModalAction().execute(wrapper, trackOptions, lifetime)
    else com.jetbrains.rdserver.ui.modalDialogs.DialogConverter().tryGetDialogModel(wrapper, trackOptions, lifetime)
    dialog = model
    // The guest leaving ends the session's lifetime: the dialog then closes with cancel, before the registry's nested lifetime ends
    return HostDialogsRegistry.getInstance(session).show(model, lifetime)
      .also { lifetime.onTermination { wrapper.close(com.intellij.openapi.ui.DialogWrapper.CANCEL_EXIT_CODE) } }
  }

  override fun close() {
    dialog?.let { HostDialogsRegistry.getInstance(session).close(it) }
    lifetime.terminate()
  }
}
