/*
 * Builds popups for remote client sessions: when the application's current session is a non-local
 * one, chooser and list popups become backend popups tied to that session; otherwise the
 * superclass builds them. Chooser items go into a JList, and list steps go into a wizard content
 * provider. Confirmations reuse the chooser builder, so they get the same session check.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.ListPopup
import com.intellij.openapi.ui.popup.ListPopupStep
import com.intellij.openapi.util.Key
import com.intellij.ui.popup.WizardPopup
import com.intellij.util.application
import com.jetbrains.ide.model.popups.RdPopupWindowContextBase
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import com.jetbrains.rdserver.ui.popup.settings.BeWizardPopupContentProvider
import java.util.Vector
import java.util.function.Function
import javax.swing.JList
import javax.swing.ListCellRenderer

private val logger: Logger = Logger.getInstance(BackendBePopupFactory::class.java)
val popupContextKey: Key<RdPopupWindowContextBase?> = Key.create<RdPopupWindowContextBase?>("")

/** Popups asked for in a guest's session are made for the guest; others as the host makes them. */
class BackendBePopupFactory : JBPopupFactory() {
  override fun <T> createPopupChooserBuilder(list: List<T>): IPopupChooserBuilder<T> {
    val session = ClientSessionsUtil.getCurrentSession(application)
    if (session == null || session.isLocal) return super.createPopupChooserBuilder(list)
    logger.debug("a chooser popup for ${session.clientId.value}")
    // Vector copies the items in order for the JList constructor, and the builder also receives
    // the session.
    return BackendBePopupChooserBuilder(session, JList(Vector(list)))
  }

  override fun createListPopup(project: Project, step: ListPopupStep<*>,
                               rendererFactory: Function<ListPopup, ListCellRenderer<*>>): ListPopup {
    val session = ClientSessionsUtil.getCurrentSession(application)
    if (session == null || session.isLocal) return super.createListPopup(project, step, rendererFactory)
    // The guest is shown the step's lines: the wizard content provider inside a backend popup
    val provider = BeWizardPopupContentProvider(session, WizardPopup(null, step))
    // listStep exposes the given step with its element type widened to Any?.
    return object : BackendBeAbstractPopup(BePopupSettings(session), provider), ListPopup {
      @Suppress("UNCHECKED_CAST")
      override val listStep = step as ListPopupStep<Any?>
    }
  }

  /** A yes/no popup: choosing the yes text runs [onYes], anything else [onNo]. */
  fun createConfirmation(title: String, yesText: String, noText: String, onYes: Runnable?, onNo: Runnable?): JBPopup {
    val builder = createPopupChooserBuilder(listOf(yesText, noText))
    // The choice is matched by text, so equal yes and no texts would make both items run onYes.
    val chosen = BackendBePopupFactoryCreateConfirmationPopupClosure(yesText, onYes, onNo)
    builder.setItemChosenCallback { chosen(it) }
    builder.setTitle(title)
    // Because the builder came from createPopupChooserBuilder, a guest session gets a backend
    // chooser and a local one gets the platform chooser.
    return builder.createPopup()
  }
}
