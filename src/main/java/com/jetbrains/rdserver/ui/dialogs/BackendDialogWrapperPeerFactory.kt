package com.jetbrains.rdserver.ui.dialogs

import com.intellij.ide.util.MemberChooser
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.DialogWrapperPeer
import com.intellij.openapi.ui.DialogWrapperPeerFactory
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.BeDialog
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.modalDialogs.DialogConverter
import java.util.concurrent.CompletableFuture

private val logger = Logger.getInstance(BackendDialogWrapperPeerFactory::class.java)

/** Dialogs opened for a guest's session are shown on the guest; others as the host shows them. */
class BackendDialogWrapperPeerFactory : DialogWrapperPeerFactory() {
  override fun createPeer(wrapper: DialogWrapper, project: Project?): DialogWrapperPeer {
    val session = ClientSessionsUtil.getCurrentSession(application)
    if (session == null || session.isLocal) {
      logger.debug("a local dialog")
      return LocalPeer(wrapper)
    }
    return BackendDialogWrapperPeer(wrapper, session)
  }

  private class LocalPeer(private val wrapper: DialogWrapper) : DialogWrapperPeer() {
    private val closed = CompletableFuture<Any?>()

    override fun show(): CompletableFuture<*> = closed

    override fun close() { closed.complete(null) }
  }
}

/** Shows the dialog to the guest as a model and closes it when either side does. */
class BackendDialogWrapperPeer(private val wrapper: DialogWrapper,
                               private val session: ClientAppSession) : DialogWrapperPeer() {
  private val lifetime = (session as ClientAppSessionImpl).lifetime.createNested()
  private var dialog: BeDialog? = null

  override fun show(): CompletableFuture<*> {
    val trackOptions = TrackOptions(session)
    val model = if (wrapper is MemberChooser<*>) MemberChooserModalAction().execute(wrapper, trackOptions, lifetime)
    else DialogConverter().tryGetDialogModel(wrapper, trackOptions, lifetime)
    dialog = model
    // The guest leaving ends the session's lifetime: the dialog then closes with cancel, before the registry's nested lifetime ends
    return HostDialogsRegistry.getInstance(session).show(model, lifetime)
      .also { lifetime.onTermination { wrapper.close(DialogWrapper.CANCEL_EXIT_CODE) } }
  }

  override fun close() {
    dialog?.let { HostDialogsRegistry.getInstance(session).close(it) }
    lifetime.terminate()
  }
}
