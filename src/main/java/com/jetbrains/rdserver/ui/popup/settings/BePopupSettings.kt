/*
 * Gathers a backend popup's options as the popup API sets them, then builds the guest's popup
 * model. getBeModel copies the title, ad text, position context and a few flags into a settings
 * model. It then wraps the provider's content and ties the guest's choice and result back to the
 * host for the given lifetime.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeControlPopupContent
import com.jetbrains.rd.ide.model.BePopupContent
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupSettingsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopupShowClosure2x1x1
import java.awt.Component
import java.awt.Dimension
import javax.swing.Icon
import javax.swing.JComponent

/** What a backend popup shows the guest, gathered from the popup API calls before it is shown. */
class BePopupSettings(val session: ClientAppSession) {
  class TitleIcon(var regular: Icon? = null, var inactive: Icon? = null)

  /**
   * Kept in the order added; null entries are allowed.
   */
  val popupListeners: MutableList<JBPopupListener?> = ArrayList()
  val titleIcon = TitleIcon()
  var title: String? = null
  var adText: String? = null
  var ok: Boolean = false
  var size: Dimension? = null
  var minimumSize: Dimension? = null
  var modal: Boolean = false
  var requestFocus: Boolean = true
  var cancelOnClickOutside: Boolean = true
  var cancelOnOtherWindowOpen: Boolean = false
  var cancelOnWindowDeactivation: Boolean = true
  var cancelKeyEnabled: Boolean = true
  var cancelCallback: Computable<Boolean?>? = null
  var footer: JComponent? = null
  var pinCallback: Processor<in JBPopup>? = null
  var resizable: Boolean = false
  var movable: Boolean = false
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation: Boolean = false
  var leftToolbarComponent: Component? = null
  var rightToolbarComponent: ActiveComponent? = null
  private var positionContext: BePopupPositionContext? = null
  private var owner: Component? = null

  val context: BePopupPositionContext? get() = positionContext

  val isModal: Boolean get() = modal

  fun setContext(context: BePopupPositionContext?) {
    positionContext = context
  }

  /**
   * Renamed on the JVM so it does not clash with the setter the title property already has.
   */
  @JvmName("setTitleText")
  fun setTitle(title: String) {
    this.title = title
  }

  /**
   * Renamed for the same clash, with the minimumSize property's setter.
   */
  @JvmName("setMinimumSizeValue")
  fun setMinimumSize(size: Dimension?) {
    minimumSize = size
  }

  fun setOwner(owner: Component?) {
    this.owner = owner
  }

  /** The model of the popup; the guest's result ends it here. */
  fun getBeModel(lifetime: LifetimeDefinition, popup: BackendBeAbstractPopup, provider: BePopupContentProvider): BeAbstractPopup {
    // Built once from the current values; fields changed after this do not reach a model already
    // made.
    val settingsModel = BePopupSettingsModel(title, adText, context, isModal, movable, requestFocus, cancelOnClickOutside)
    // A provider that gives a popup content (a wizard's steps) is shown as it is; other content in a control popup
    val contentModel = provider.getContentModel(this, lifetime)
    // The settings model is used only when the content gets wrapped in a control popup; a
    // BePopupContent from the provider passes through without it.
    val content = contentModel as? BePopupContent ?: BeControlPopupContent(settingsModel, contentModel)
      .also { control -> control.chosen.advise(lifetime) { (provider as? BeListPopupContentProvider<*>)?.choose(it) } }
    val model = BeAbstractPopup(content)
    // Any result from the guest, whatever its value, runs the popup's closure with this lifetime.
    model.result.advise(lifetime) { BackendBeAbstractPopupShowClosure2x1x1(lifetime, popup).invoke() }
    return model
  }
}
