/*
 * Mirrors a project's IDE status bar into a remote client session through the protocol's status
 * bar model. At startup it runs on the UI thread. It checks the client's permission, binds the
 * model, gives the status bar an editor provider built from this client's file editor manager,
 * feeds existing widgets to a listener and then registers that listener for later changes. Each
 * widget becomes either a custom model, where the whole Swing component is converted and its
 * visibility and enabled state are tracked, or a predefined text, icon or multi-value presentation
 * model filled by the updateFrom overloads. Clicks sent back by the client are turned into Swing
 * mouse events on the widget's component.
 */
package com.jetbrains.rdserver.status

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.openapi.wm.CustomStatusBarWidget
import com.intellij.openapi.wm.StatusBar
import com.intellij.openapi.wm.StatusBarWidget
import com.intellij.openapi.wm.WindowManager
import com.intellij.openapi.wm.impl.status.IdeStatusBarImpl
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ide.model.CustomWidgetModel
import com.jetbrains.rd.ide.model.IconWidgetPresentationModel
import com.jetbrains.rd.ide.model.MouseEventModel
import com.jetbrains.rd.ide.model.MultipleTextValuesWidgetPresentationModel
import com.jetbrains.rd.ide.model.PredefinedWidgetModel
import com.jetbrains.rd.ide.model.ScreenPoint
import com.jetbrains.rd.ide.model.StatusBarModel
import com.jetbrains.rd.ide.model.TextWidgetPresentationModel
import com.jetbrains.rd.ide.model.WidgetModel
import com.jetbrains.rd.ide.model.WidgetPresentationModel
import com.jetbrains.rd.ide.model.statusBarModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.fileEditors.GuestFileEditorManager
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.ui.BackendClientComponentHost
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException

import javax.swing.JComponent

/**
 * One instance serves one client project session, and every subscription below is bounded by
 * serviceLifetime.
 */
internal class BackendStatusBarHost(private val session: ClientProjectSession) : LifetimedService() {
    /**
     * Assigned only after the permission check passes, so reading it in a session without status
     * bar access throws UninitializedPropertyAccessException.
     */
    internal lateinit var statusBarModel: StatusBarModel

    init {
        // Runs on the UI thread, and ends with the service lifetime.
        serviceLifetime.launchOnUi {
            // Without widget access nothing is bound and no listener is added, so the client gets
            // no status bar at all.
            if (!ClientPermissionManager.getInstance(session).hasStatusBarWidgetAccess()) {
                return@launchOnUi
            }

            statusBarModel = session.protocolModel.statusBarModel

            // A project without a status bar stops here, after the model is already assigned.
            val statusBar = WindowManager.getInstance().getStatusBar(session.project) ?: return@launchOnUi
            if (statusBar is IdeStatusBarImpl) {
                val fileEditorManager: ClientFileEditorManager = GuestFileEditorManager.getInstance(session)
                // The status bar is given an editor provider built from this client's file editor
                // manager.
                statusBar.setEditorProvider(BackendStatusBarHostClosure1x1(fileEditorManager))

                // A closure over the same status bar is registered to run when the service
                // lifetime ends.
                serviceLifetime.onTermination(BackendStatusBarHostClosure1x2(statusBar))
            }

            // Existing widgets are passed to the listener by hand before it is registered, so
            // widgets added before this point still reach the client.
            val listener = BackendStatusBarHostListenerClosure1x1(this@BackendStatusBarHost, statusBar)

            // add existing widgets
            statusBar.allWidgets?.forEach { widget ->
                listener.widgetAdded(widget, statusBar.getWidgetAnchor(widget.ID()))
            }

            // This service is passed as the listener's parent disposable.
            statusBar.addListener(listener, this@BackendStatusBarHost)
        }
    }

    /**
     * Looks first for the component that IdeStatusBarImpl holds under the widget's ID, then falls
     * back to a custom widget's own component. It returns null for any other widget on a bar that
     * is not an IdeStatusBarImpl, or when neither lookup finds a component.
     */
    internal fun getWidgetComponent(widget: StatusBarWidget, statusBar: StatusBar): JComponent? {
        if (statusBar is IdeStatusBarImpl) {
            statusBar.getWidgetComponent(widget.ID())?.let {
                return it
            }
        }
        if (widget is CustomStatusBarWidget) {
            return widget.component
        }
        return null
    }

    /**
     * Re-copies presentation fields into an existing predefined model and fires updated so the
     * client can refresh. An unknown id, or an id mapped to a custom model, returns without doing
     * anything.
     */
    internal fun updateWidget(widgetId: String, widget: StatusBarWidget) {
        if (widget is CustomStatusBarWidget) {
            // handled individually by toProtocol
            return
        }
        val widgetModel = statusBarModel.id2Widgets[widgetId] as? PredefinedWidgetModel ?: return

        // If the widget now has no presentation, updateFrom does nothing but updated still fires.
        updateFrom(widgetModel.presentation, widget.presentation)
        widgetModel.updated.fire(Unit)
    }

    /**
     * Returns null for a non-custom widget whose presentation is null or of a kind that toProtocol
     * does not map.
     */
    internal fun toProtocol(
        statusBarWidget: StatusBarWidget,
        anchor: String,
        component: JComponent
    ): WidgetModel? = when {
        statusBarWidget is CustomStatusBarWidget -> customStatusBarWidgetToProtocol(anchor, component)
        else -> {
            statusBarWidget.presentation?.let {
                val widgetPresentation = toProtocol(it, component)
                    ?: return null
                PredefinedWidgetModel(widgetPresentation, anchor)
            }
        }
    }

    /**
     * Converts the component into a protocol component under the service lifetime, copies its
     * current visibility and enabled state, then keeps both in sync through Swing listeners. A
     * hidden component is sent as Collapsed, not as a hidden but space-taking state.
     */
    private fun customStatusBarWidgetToProtocol(anchor: String, component: JComponent): WidgetModel {
        val widgetComponent = component.toBeModel(TrackOptions(session.appSession), serviceLifetime)
        val widgetModel = CustomWidgetModel(widgetComponent, anchor)

        widgetComponent.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Collapsed)
        widgetComponent.enabled.set(component.isEnabled)

        // A click from the client is replayed on the real component at the reported screen point.
        widgetModel.click.advise(serviceLifetime) { click(component, it) }

        // Re-reads isEnabled whenever the listened property changes, instead of trusting the
        // event's new value.
        component.addPropertyChangeListener(decryptString(-1202078788, 1202077437, 1202088772)) {
            widgetComponent.enabled.set(component.isEnabled)
        }
        // Hierarchy events also report showing and visibility changes, so visibility is re-read on
        // each one.
        component.addHierarchyListener {
            widgetComponent.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Collapsed)
        }

        return widgetModel
    }

    /**
     * Picks the model kind by checking the presentation's type, and the order of the checks
     * decides which kind wins. Unsupported presentations yield null, so the caller creates no
     * widget model.
     */
    private fun toProtocol(
        widgetPresentation: StatusBarWidget.WidgetPresentation,
        component: JComponent
    ): WidgetPresentationModel? {
        val widgetPresentationModel: WidgetPresentationModel = when {
            widgetPresentation is StatusBarWidget.MultipleTextValuesPresentation ->
                MultipleTextValuesWidgetPresentationModel().also {
                    // A popup request from the client is handled like a click at the given point.
                    it.showPopup.advise(serviceLifetime) { screenPoint -> click(component, screenPoint) }
                }

            widgetPresentation is StatusBarWidget.TextPresentation ->
                TextWidgetPresentationModel()

            widgetPresentation is StatusBarWidget.IconPresentation ->
                IconWidgetPresentationModel()

            else -> return null
        }

        // Client clicks are rebuilt as MouseEvents and passed to the presentation's click
        // consumer, if it has one.
        widgetPresentationModel.click.advise(serviceLifetime) { mouseEventModel ->
            val me = mouseEventModel.fromProtocol(component)
            widgetPresentation.clickConsumer?.consume(me)
        }

        // Fills the initial values. Later changes arrive through updateWidget.
        updateFrom(widgetPresentationModel, widgetPresentation)
        return widgetPresentationModel
    }

    /**
     * Dispatches on the presentation's runtime type and casts the model to the matching kind. This
     * assumes the model was built by toProtocol for a presentation of the same kind, otherwise the
     * cast throws ClassCastException.
     */
    private fun updateFrom(
        model: WidgetPresentationModel,
        presentation: StatusBarWidget.WidgetPresentation?
    ) = when {
        presentation is StatusBarWidget.MultipleTextValuesPresentation ->
            updateFrom(model as MultipleTextValuesWidgetPresentationModel, presentation)

        presentation is StatusBarWidget.TextPresentation ->
            updateFrom(model as TextWidgetPresentationModel, presentation)

        presentation is StatusBarWidget.IconPresentation ->
            updateFrom(model as IconWidgetPresentationModel, presentation)

        else -> Unit
    }

    private fun updateFrom(
        model: MultipleTextValuesWidgetPresentationModel,
        presentation: StatusBarWidget.MultipleTextValuesPresentation
    ) {
        model.shortcutText.set(presentation.shortcutText)
        model.tooltipText.set(presentation.tooltipText)
        model.selectedValue.set(presentation.selectedValue)
        // A null icon stays null. Any other icon is converted to its protocol form.
        model.icon.set(presentation.icon?.toModel())
    }

    private fun updateFrom(model: TextWidgetPresentationModel, presentation: StatusBarWidget.TextPresentation) {
        model.shortcutText.set(presentation.shortcutText)
        model.tooltipText.set(presentation.tooltipText)
        model.text.set(presentation.text)
        model.alignment.set(presentation.alignment)
    }

    private fun updateFrom(model: IconWidgetPresentationModel, presentation: StatusBarWidget.IconPresentation) {
        model.shortcutText.set(presentation.shortcutText)
        model.tooltipText.set(presentation.tooltipText)
        model.icon.set(presentation.icon?.toModel())
    }

    /**
     * The point may be null. The synthetic click runs inside withScreenPosition for that component
     * and point.
     */
    private fun click(component: JComponent, point: ScreenPoint?) {
        BackendClientComponentHost.getInstance().withScreenPosition(component, point) {
            click(component)
        }
    }

    /**
     * Sends a full left-button sequence (entered, pressed, released, clicked) through the IDE
     * event queue. Each event is at component coordinates (0, 0), with no modifiers and a click
     * count of 1, so handlers that wait for the press or the release also run.
     */
    private fun click(component: JComponent) {
        val eventQueue = IdeEventQueue.getInstance()
        for (eventId in intArrayOf(
            MouseEvent.MOUSE_ENTERED,
            MouseEvent.MOUSE_PRESSED,
            MouseEvent.MOUSE_RELEASED,
            MouseEvent.MOUSE_CLICKED
        )) {
            // the event time is obtained through a reflectively resolved method
            val arguments = ReflectionLookup.packArgs()
            // The method is resolved again for each event and called statically. Its Long result
            // becomes that event's timestamp.
            val method = ReflectionLookup.resolveMethod(-2565826626112541665L, 129961356942660L)
            val time = try {
                method.invoke(null, *arguments) as Long
            } catch (e: InvocationTargetException) {
                // Unwrapping rethrows the invoked method's own exception rather than the
                // reflection wrapper.
                throw e.targetException
            }
            eventQueue.dispatchEvent(
                MouseEvent(component, eventId, time, 0, 0, 0, 1, false, MouseEvent.BUTTON1)
            )
        }
    }

    /**
     * Copies id, modifiers, coordinates, click count and button from the client event.
     * popupTrigger is always false, and the timestamp comes from the reflective call.
     */
    private fun MouseEventModel.fromProtocol(component: JComponent): MouseEvent {
        // the event time is obtained through a reflectively resolved method
        val arguments = ReflectionLookup.packArgs()
        val method = ReflectionLookup.resolveMethod(-5047403852237321841L, 44554156095700L)
        val time = try {
            method.invoke(null, *arguments) as Long
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return MouseEvent(
            component, id, time, modifiers, x, y, clickCount, false, button
        )
    }

    companion object {
        // per-position xor keys of the encoded string table
        private val chunkKeys = intArrayOf(12, 80, 21, 10, 77, 104, 107)

        // key shift selected by the first character of an encoded string
        private val seedShifts = intArrayOf(
            71, 22, 156, 173, 189, 239, 13, 32, 100, 123,
            200, 187, 220, 11, 17, 99, 38, 60, 133, 61,
            81, 168, 149, 14, 75, 108, 88, 244, 50, 181,
            42, 120, 246, 179, 172, 9, 95, 41, 226, 235,
            144, 184, 191, 49, 7, 148, 131, 57, 180, 90,
            227, 175, 255, 249, 46, 115, 31, 190, 167, 225,
            151, 210, 212, 62, 15, 18, 66, 170, 40, 183,
            163, 70, 84, 34, 52, 196, 51, 65, 2, 74,
            247, 143, 48, 234, 228, 146, 106, 232, 150, 101,
            85, 55, 138, 195, 231, 29, 136, 6, 178, 118,
            218, 240, 230, 186, 124, 140, 72, 128, 125, 58,
            177, 103, 80, 238, 135, 254, 130, 63, 10, 16,
            236, 237, 216, 208, 171, 113, 213, 86, 92, 23,
            157, 176, 25, 145, 250, 19, 229, 209, 129, 109,
            82, 165, 44, 245, 59, 76, 121, 98, 77, 104,
            12, 194, 185, 223, 47, 97, 39, 203, 248, 188,
            27, 54, 154, 89, 219, 164, 199, 112, 119, 28,
            56, 141, 43, 30, 102, 69, 4, 64, 242, 3,
            159, 215, 114, 94, 243, 0, 122, 107, 1, 67,
            132, 53, 241, 37, 116, 217, 45, 158, 91, 147,
            87, 206, 137, 68, 197, 222, 205, 78, 192, 160,
            73, 110, 233, 5, 105, 221, 207, 201, 153, 117,
            162, 36, 211, 142, 96, 202, 8, 26, 155, 193,
            198, 127, 174, 79, 35, 253, 161, 24, 33, 83,
            251, 134, 126, 111, 182, 169, 224, 152, 21, 139,
            20, 204, 166, 93, 252, 214
        )

        /**
         * Holds the encoded entries, and decryptString addresses them by index.
         */
        private val encryptedStrings: Array<String?>
        /**
         * A lazy cache with one slot per encoded entry, filled on first lookup.
         */
        private val decryptedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(10)
            var count = 0
            var data = ""
            var length = data.length
            var chunkLength = 7
            var offset = -1
            var key = 20
            var lastBlock = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    chars[index] = (chars[index].code xor (key xor chunkKeys[index % 7])).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < length) {
                    chunkLength = data[offset].code
                    continue
                }
                if (lastBlock) {
                    break
                }
                data = ""
                length = data.length
                chunkLength = 8
                offset = -1
                key = 15
                lastBlock = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(10)
        }

        /**
         * The slot index is the low 16 bits of id xor seed xor a constant, and it must fall below
         * the table size of 10. Two 8-bit keys are derived from salt xor seed: the low byte for
         * even positions and the next byte for odd positions. Each key first has a shift
         * subtracted, chosen from seedShifts by the first encoded character's low byte, wrapped
         * into 0..255. For example, a low byte of 16 with shift 71 gives 16 - 71 = -55, wrapped to
         * 201.
         */
        private fun decryptString(id: Int, salt: Int, seed: Int): String {
            val index = (id xor seed xor 0xffffd0fa.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val shift = seedShifts[chars[0].code and 0xff]
                val mixed = salt xor seed
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and xors in the character just decoded,
                        // so each key depends on the decoded text before it. For example, 201
                        // (11001001) rotates to 57 (00111001) before the xor.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same index skip decoding.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

}
