// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.framework.impl.RdSignal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

enum class BeComponentAnchor { CENTER, TOP_LEFT, BOTTOM_LEFT }

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

data class BePopupRelativePoint(val component: UIElementId, val componentAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

/** Where the client places a popup. */
abstract class BePopupPositionContext
class BePopupPositionActiveWindowContext(val projectId: String) : BePopupPositionContext()
class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
class BePopupPositionDataContextContext : BePopupPositionContext()
class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val textControlId: String) : BePopupPositionContext()
class BePopupPositionEditorContext(val textControlId: String) : BePopupPositionContext()
class BePopupPositionFocusContext : BePopupPositionContext()
class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()

/** A popup's settings as the client shows them. */
class BePopupSettingsModel(val title: String?, val adText: String?, val context: BePopupPositionContext?, val isModal: Boolean,
                           val isMovable: Boolean, val requestFocus: Boolean, val cancelOnClickOutside: Boolean)

/** A popup whose body is a control (a list, a tree, a panel). */
class BeControlPopupContent(val settings: BePopupSettingsModel, val control: BeControl) : BePopupContent() {
  val chosen = RdSignal<Int>()
}

/** The popups a client shows, by id. */
class BackendPopupsModel : RdBindableBase() {
  val activePopups = ViewableMap<Int, BeAbstractPopup>()
}

val IProtocol.backendPopupsModel: BackendPopupsModel get() = getOrCreateExtension(BackendPopupsModel::class) { BackendPopupsModel() }

/** A notification shown on one client; the client reports when it expires. */
class NotificationModel(val title: String, val content: String) : RdBindableBase() {
  val isExpired = RdProperty(false)
}

/** The notifications and dialogs a client shows. */
class BackendNotificationsModel : RdBindableBase() {
  val notifications = ViewableList<NotificationModel>()
}
