package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.ide.model.popups.RdPopupWindowContextBase

private val logger: Logger = Logger.getInstance(BackendBePopupFactory::class.java)
val popupContextKey: Key<RdPopupWindowContextBase?> = Key.create<RdPopupWindowContextBase?>("")

/** Popups asked for in a guest's session are made for the guest; others as the host makes them. */
class BackendBePopupFactory : com.intellij.openapi.ui.popup.JBPopupFactory() {
  override fun <T> createPopupChooserBuilder(list: List<T>): com.intellij.openapi.ui.popup.IPopupChooserBuilder<T> {
    val session = com.intellij.openapi.client.ClientSessionsUtil.getCurrentSession(com.intellij.util.application)
    if (session == null || session.isLocal) return super.createPopupChooserBuilder(list)
    logger.debug("a chooser popup for ${session.clientId.value}")
    return BackendBePopupChooserBuilder(session, javax.swing.JList(java.util.Vector(list)))
  }

  override fun createListPopup(project: com.intellij.openapi.project.Project, step: com.intellij.openapi.ui.popup.ListPopupStep<*>,
                               rendererFactory: java.util.function.Function<com.intellij.openapi.ui.popup.ListPopup, javax.swing.ListCellRenderer<*>>): com.intellij.openapi.ui.popup.ListPopup {
    val session = com.intellij.openapi.client.ClientSessionsUtil.getCurrentSession(com.intellij.util.application)
    if (session == null || session.isLocal) return super.createListPopup(project, step, rendererFactory)
    // The guest is shown the step's lines: the wizard content provider inside a backend popup
    val provider = com.jetbrains.rdserver.ui.popup.settings.BeWizardPopupContentProvider(session, com.intellij.ui.popup.WizardPopup(null, step))
    return object : BackendBeAbstractPopup(com.jetbrains.rdserver.ui.popup.settings.BePopupSettings(session), provider), com.intellij.openapi.ui.popup.ListPopup {
      @Suppress("UNCHECKED_CAST")
      override val listStep = step as com.intellij.openapi.ui.popup.ListPopupStep<Any?>
    }
  }

  /** A yes/no popup: choosing the yes text runs [onYes], anything else [onNo]. */
  fun createConfirmation(title: String, yesText: String, noText: String, onYes: Runnable?, onNo: Runnable?): com.intellij.openapi.ui.popup.JBPopup {
    val builder = createPopupChooserBuilder(listOf(yesText, noText))
    val chosen = BackendBePopupFactoryCreateConfirmationPopupClosure(yesText, onYes, onNo)
    builder.setItemChosenCallback { chosen(it) }
    builder.setTitle(title)
    return builder.createPopup()
  }
}
