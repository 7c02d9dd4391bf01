/*
 * Models a popup for a client session as data in BePopupSettings instead of drawing it as a
 * window. A BeAbstractPopup model is built from that data. Each positioning call records at most
 * one position context through trySetContext, then reaches the internal show(owner). That method
 * builds the model, registers it under popupId in the session's activePopups map when the session
 * is not local, and fires loaded and resize. Many overrides hand the call to AbstractPopup when
 * isOriginalWithReflection is true. dispose removes the map entry and ends the lifetime that show
 * created. A few strings are held encoded in the companion and decoded when first used.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.ui.CaptionPanel
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.text
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.followMe.popup.BackendPopupsHost
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import kotlin.NotImplementedError

/**
 * settings holds everything the client needs to render the popup, and popupContentProvider
 * supplies the Swing content and final runnable. realProject is read only on the
 * isOriginalWithReflection path of show, where it must be non-null.
 */
open class BackendBeAbstractPopup(val settings: BePopupSettings,
                                  private var popupContentProvider: BePopupContentProvider,
                                  private val realProject: Project? = null,
                                  private val isOriginalWithReflection: Boolean = false
) : AbstractPopup() {
  /**
   * State shared by every instance: the encoded string tables and their decode cache, the id
   * counter and the logger.
   */
  companion object {
    // per-position xor keys used when unpacking the string table
    private val UNPACK_KEYS = intArrayOf(47, 93, 86, 23, 8, 96, 109)

    // shift chosen by the first character of an encoded string
    private val DECODE_SHIFTS = intArrayOf(
      24, 206, 105, 251, 173, 205, 49, 7, 155, 2, 129, 76, 152, 64, 254, 209,
      197, 100, 112, 247, 208, 234, 150, 39, 56, 175, 52, 13, 31, 250, 3, 66,
      212, 25, 235, 86, 70, 233, 103, 53, 184, 238, 139, 35, 118, 178, 59, 191,
      142, 203, 242, 198, 170, 28, 109, 68, 248, 158, 123, 33, 128, 115, 93, 146,
      6, 190, 226, 51, 222, 182, 94, 22, 82, 169, 161, 58, 11, 125, 60, 136,
      36, 192, 46, 133, 0, 186, 20, 245, 27, 96, 73, 246, 119, 87, 239, 113,
      126, 23, 147, 214, 90, 101, 54, 114, 223, 135, 29, 160, 83, 121, 18, 181,
      84, 174, 111, 99, 204, 120, 9, 162, 131, 71, 157, 225, 97, 5, 228, 107,
      216, 213, 230, 62, 32, 1, 63, 140, 176, 67, 189, 193, 34, 253, 188, 244,
      65, 154, 145, 255, 187, 172, 201, 138, 240, 85, 143, 16, 249, 69, 166, 149,
      98, 38, 91, 42, 108, 43, 210, 207, 17, 232, 95, 243, 241, 202, 81, 10,
      61, 177, 124, 219, 79, 224, 72, 156, 179, 132, 215, 217, 227, 180, 8, 196,
      151, 44, 48, 164, 159, 200, 185, 30, 252, 78, 137, 77, 116, 211, 4, 75,
      40, 165, 218, 14, 127, 45, 37, 229, 141, 55, 194, 221, 102, 21, 19, 199,
      236, 195, 57, 89, 50, 231, 153, 168, 148, 167, 104, 88, 47, 237, 134, 26,
      144, 41, 92, 15, 163, 122, 130, 183, 74, 106, 12, 80, 171, 117, 220, 110
    )

    /**
     * Filled once when the companion is initialised. Its 31 slots are the indexes that
     * decodeString resolves.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache parallel to encodedStrings. A slot stays null until decodeString first resolves that
     * index.
     */
    private val decodedStrings = arrayOfNulls<String>(31)

    /**
     * Gives each popup a distinct popupId; incrementAndGet makes the first id 1.
     */
    private val idCounter = AtomicInteger()
    private val logger: Logger = Logger.getInstance(BackendBeAbstractPopup::class.java)

    // Two packed blocks: each chunk is preceded by its length, the first chunk's length is fixed per block
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(31)
      var count = 0
      for ((data, firstLength, xorBase) in listOf(Triple("", 8, 71), Triple("", 33, 28))) {
        // offset starts at -1 because it is advanced before every read. For a first chunk of
        // length 8 at offset 0, offset becomes 8 after the chunk. The character there gives the
        // next length, and the next pass starts reading at 9, just past that length character.
        var offset = -1
        var chunkLength = firstLength
        while (true) {
          offset++
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          for (j in chars.indices) {
            // The key for position j mixes the block's xorBase with UNPACK_KEYS[j % 7], so the
            // per-position keys repeat every seven characters.
            chars[j] = (chars[j].code xor (xorBase xor UNPACK_KEYS[j % 7])).toChar()
          }
          // count is not reset between blocks, so the second block's strings follow the first
          // block's in the same array.
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= data.length) {
            break
          }
          chunkLength = data[offset].code
        }
      }
      return strings
    }

    // Strings are kept encoded and decoded lazily on first use
    private fun decodeString(selector: Int, key: Int, salt: Int): String {
      // The three arguments fold into a 16-bit slot index. Callers must pass values whose result
      // falls within the 31 table slots.
      val index = (selector xor salt xor 0xfffff380.toInt()) and 0xffff
      // A cached value is returned directly, so each slot is decoded at most once while the cache
      // holds it.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded character selects the shift that both running keys
      // subtract.
      val shift = DECODE_SHIFTS[chars[0].code and 0xff]
      val mixed = key xor salt
      // The low byte of key xor salt seeds the key for even positions. Wrapping keeps it in
      // 0..255: a byte of 10 with a shift of 20 gives -10, which becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The second byte of key xor salt seeds the key for odd positions, wrapped into 0..255 the
      // same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character, the key is rotated right by three bits within a byte and mixed
          // with the decoded character. Each character therefore depends on every earlier one of
          // the same parity, so decoding must run front to back.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Stored so that later calls return the same interned instance without decoding again.
      decodedStrings[index] = result
      return result
    }

    /**
     * A single object made once. getGuardState returns this same instance on every call.
     */
    private val guardState: Any = Any()

    /** The popup guard; present, so popups of a guest's session are made as backend popups. */
    @JvmStatic
    fun getGuardState(): Any? = guardState
  }

  private var isShown: Boolean = false
  /**
   * Set by show and cleared by dispose. isVisible() reports true only while this flag and a bound
   * model are both present.
   */
  private var isVisible: Boolean = false
  private var isDisposed: Boolean = false
  /**
   * Built by show. It is set back to null when the client removes the entry from activePopups.
   */
  private var popupModel: BeAbstractPopup? = null
  /** The lifetime of the shown popup's model and subscriptions; ended at dispose. */
  private var shownLifetime: LifetimeDefinition? = null
  /**
   * Key of this popup in the session's activePopups map, used both to register the entry and to
   * recognise its own removal.
   */
  private val popupId = idCounter.incrementAndGet()

  init {
    // Lets the initial provider adjust the settings before any other call. A provider set later
    // through setPopupContentProvider does not go through this step.
    popupContentProvider.modifySettings(settings)
  }

  fun getPopupContentProvider(): BePopupContentProvider = popupContentProvider

  fun setPopupContentProvider(popupContentProvider: BePopupContentProvider) {
    this.popupContentProvider = popupContentProvider
  }

  /**
   * The listener is also added to settings.popupListeners, which is the list the internal show
   * walks to call beforeShown.
   */
  override fun addListener(listener: JBPopupListener) {
    super.addListener(listener)
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    if (isOriginalWithReflection) {
      super.setAdText(s, alignment)
      return
    }

    // The ad text is kept in settings for the client rather than placed in a panel here.
    settings.adText = s
  }


  override fun getTitle(): CaptionPanel {
    if(isOriginalWithReflection) {
      return super.getTitle()
    }

    // A new panel is built on every call. A TitlePanel with the settings icons is used only when
    // the title text is non-empty. A null or empty title yields a plain CaptionPanel.
    var captionPanel = CaptionPanel()
    val title = settings.title?.text
    if (!title.isNullOrEmpty()) {
      captionPanel = TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).also {
        it.setText(title)
      }
    }

    return captionPanel
  }

  override fun setCaption(title: String) {
    if (isOriginalWithReflection) {
      super.setCaption(title)
    }

    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (isOriginalWithReflection) {
      return super.isModalContext()
    }

    return settings.isModal
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isOriginalWithReflection) {
      super.setFinalRunnable(finalRunnable)
      return
    }

    popupContentProvider.setFinalRunnable(finalRunnable)
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection) {
      super.setRequestFocus(requestFocus)
    }

    settings.requestFocus = requestFocus
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection) {
      super.setMinimumSize(size)
    }

    settings.setMinimumSize(size)
  }

  override fun isVisible(): Boolean {
    if (isOriginalWithReflection) {
      return super.isVisible()
    }

    // Visible only when a model exists, show has run without a later dispose, and the model is
    // still bound.
    if (popupModel == null) {
      return false
    }

    if(!isVisible) {
      return false
    }

    return popupModel!!.isBound
  }

  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection) {
      return super.isPersistent()
    }

    // Persistent only when the popup neither closes on an outside click nor on another window
    // opening.
    if (settings.cancelOnClickOutside) {
      return false
    }

    return !settings.cancelOnOtherWindowOpen
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection) {
      super.showInCenterOf(aComponent)
      return
    }

    val aComponentId = ConverterStorage.getComponentId(aComponent, settings.session)
    // A component with no id in ConverterStorage for this session cannot be referenced by the
    // client, so the regular popup path is used instead.
    if (aComponentId == null) {
      super.showInCenterOf(aComponent)
      return
    }

    // The centre of the component is paired with the popup's top-left corner.
    val context = BePopupRelativePoint(UIElementId(aComponentId.toString()), BeComponentAnchor.CENTER, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(context))
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection) {
      super.showUnderneathOf(aComponent)
      return
    }

    val aComponentId = ConverterStorage.getComponentId(aComponent, settings.session)
    if (aComponentId == null) {
      super.showUnderneathOf(aComponent, useAlignment)
      return
    }

    // The popup's top-left corner is placed at the component's bottom-left corner, then the popup
    // is shown with that component as owner.
    val context = BePopupRelativePoint(UIElementId(aComponentId.toString()), BeComponentAnchor.BOTTOM_LEFT, BeComponentAnchor.TOP_LEFT)
    trySetContext(BePopupPositionComponentContext(context))
    this.show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection) {
      super.show(point)
      return
    }

    // The size sent with the point is the preferred size when one was set, else the current size.
    val size = if (content.isPreferredSizeSet) content.preferredSize else content.size

    val contextState = BeBackendContextProvider.getPointContext(settings.session, point, size)
    // A null context leaves any earlier context in place. The popup is still shown.
    if(contextState != null) {
      trySetContext(contextState)
    }
    this.show(point.component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection) {
      super.showInBestPositionFor(dataContext)
      return
    }

    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    if(component == null) {
      trySetContext(BePopupPositionDataContextContext())
      show(null)
      return
    }

    // When the context component is the popup's own content, or an ordinary component, the client
    // resolves the position from the data context.
    when(component) {
      content -> {
        trySetContext(BePopupPositionDataContextContext())
      }
      else -> {
        // For a component under direct transfer, a screen location is guessed here and the call
        // goes through show(RelativePoint) instead.
        if(component.isUnderDirectTransfer()) {
          val point = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
          this.show(point)
          return
        }
        trySetContext(BePopupPositionDataContextContext())
      }
    }

    this.show(null)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection) {
      super.showInBestPositionFor(editor)
      return
    }

    // Without a text control id for the editor, nothing is shown.
    val textControlId = editor.getTextControlId(true) ?: return

    val anchorVisualPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    // With no anchor stored on the editor, the client positions the popup from the editor alone.
    if (anchorVisualPosition == null) {
      trySetContext(BePopupPositionEditorContext(textControlId))
      show(null)
      return
    }

    // The stored visual anchor is sent as a logical line and column with its leansForward flag.
    val logicalPosition = editor.visualToLogicalPosition(anchorVisualPosition)
    val anchor = BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward)
    trySetContext(BePopupPositionEditorAnchorContext(anchor, textControlId))
    show(null)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection) {
      super.showInScreenCoordinates(owner, point)
      return
    }

    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    this.show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection) {
      super.showInFocusCenter()
      return
    }

    trySetContext(BePopupPositionFocusContext())
    show(null)
  }

  override fun show(owner: Component, aScreenX: Int, aScreenY: Int, considerForcedXY: Boolean) {
    if (isOriginalWithReflection) {
      super.show(owner, aScreenX, aScreenY, considerForcedXY)
    }

    trySetContext(BePopupPositionScreenPointContext(aScreenX, aScreenY))
    this.show(owner)
  }

  override fun show(owner: Component) {
    // Routes the non-null override to the internal overload that also accepts a null owner.
    show(owner as Component?)
  }

  /**
   * The steps run in a fixed order. Listeners get beforeShown first. Then a fresh lifetime is
   * made, the model is built with the owner set, and the model is registered. Only after that are
   * loaded and resize fired and the content marked as showing.
   */
  internal fun show(owner: Component? = null) {
    for (listener in settings.popupListeners) {
      listener?.beforeShown(LightweightWindowEvent(this))
    }

    // Nested in the eternal lifetime, so it lasts until dispose terminates it. This also ends the
    // map subscription below.
    val popupLifetime = Lifetime.Eternal.createNested().also { shownLifetime = it }

    settings.setOwner(owner)

    popupModel = settings.getBeModel(popupLifetime, this, popupContentProvider)

    content.putClientProperty(decodeString(-306982044, 306997951, 10621761102069L.toInt()), true)

    val session = settings.session
    // Only sessions that are not local share the model through activePopups.
    if (!session.isLocal) {
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      uiModel.activePopups[popupId] = popupModel!!
      // The callback sees changes to every popup in the map, so it acts only on this popup's id.
      uiModel.activePopups.adviseAddRemove(popupLifetime) { addRemove: AddRemove, popupId: Int, beAbstractPopup: BeAbstractPopup ->
        if (popupId == this.popupId) {
          when (addRemove) {
            AddRemove.Add -> {
            }
            AddRemove.Remove -> {
              // On removal by the client, the settings' ok value is passed to setOk and the model
              // is dropped. invokeLater clears it once more after events already queued on the UI
              // thread.
              setOk(settings.ok)
              popupModel = null

              invokeLater {
                this.popupModel = null
              }
            }
          }
        }
      }

      val active = uiModel.activePopups.size
      // More than one entry in the session's map logs a warning that includes the count.
      if (active > 1) {
        logger.warn(decodeString(-306982041, 306987017, 10621761102069L.toInt()) + active + "")
      }
    }

    if(isOriginalWithReflection) {
      BackendPopupsHost.fireLeadsPopupWasShown(Lifetime.Eternal, ClientSessionsUtil.getCurrentSession(realProject!!), popupModel!!)
    }

    // loaded fires before the first resize, which asks for the default size.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.DefaultSize)

    UIUtil.markAsShowing(content, true)

    isShown = true
    isVisible = true
  }

  override fun canShow(): Boolean {
    if (isOriginalWithReflection) {
      return super.canShow()
    }

    return true
  }

  open fun setShowHints(show: Boolean) {
    // do nothing
  }

  override fun getContent(): JComponent {
    // Every read of content goes through the provider, so swapping the provider changes what later
    // calls see.
    return popupContentProvider.getInitialContent()
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection) {
      super.showCenteredInCurrentWindow(project)
    }

    trySetContext(BePopupPositionActiveWindowContext(project.getRdProjectId()))
    show(null)
  }

  /**
   * The first context set wins. showUnderneathOf sets a component context and then calls
   * show(aComponent), and nothing later in that path replaces it.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context != null) {
      return
    }

    settings.setContext(popupContext)
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection) {
      super.setSize(size)
    }

    // The size is always stored. It is pushed to the client only for a Lux provider, and only once
    // a model with a resize signal exists. For example, Dimension(400, 300) is sent as
    // BeControlSizeCustom(400, 300).
    settings.size = size

    if (popupContentProvider !is BeLuxPopupContentProvider) {
      return
    }

    val model = popupModel ?: return
    val resize = model.resize ?: return

    val value = settings.size?.let { toBeControlSize(it) } ?: BeControlSizes.DefaultSize
    resize.fire(value)

  }

  override fun getSize(): Dimension {
    // A size stored in settings takes priority over AbstractPopup's own size.
    return settings.size ?: super.getSize()
  }

  override fun cancel(e: InputEvent?) {
    // The model's result is set to CANCEL before AbstractPopup runs its cancel handling.
    popupModel?.result?.set(DialogResult.CANCEL)
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection) {
      super.pack(width, height)
    }

    val model = popupModel ?: return
    val resize = model.resize ?: return

    resize.fire(BeControlSizes.DefaultSize)
  }

  override fun dispose() {
    // Repeated calls return at once, so the model result, the map entry and the lifetime are
    // handled only once.
    if (isDisposed) { return }

    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)

    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false

    val session = settings.session
    if (session.isRemote) {
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      // Removing the entry also notifies the client through the shared map.
      uiModel.activePopups.remove(popupId)
    }
    shownLifetime?.terminate()

    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection) {
      return super.isDisposed()
    }

    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (isOriginalWithReflection) {
      return super.getBestPositionFor(dataContext)
    }

    // Returns the origin point (0, 0) whatever the data context holds.
    return Point()
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    settings.popupListeners.remove(listener)
  }

  override fun isFocused(): Boolean {
    if (isOriginalWithReflection) {
      return super.isFocused()
    }

    // Outside the isOriginalWithReflection path, this method always throws NotImplementedError
    // with a decoded message.
    val reason = decodeString(489632595, -489648295, 63023860465865L.toInt())
    throw NotImplementedError(decodeString(489632594, -489645431, 63023860465865L.toInt()) + reason)
  }

  override fun moveToFitScreen() {
    // Does nothing unless isOriginalWithReflection is true.
    if (!isOriginalWithReflection) {
      return
    }

    super.moveToFitScreen()
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection) {
      return super.isNativePopup()
    }

    // Outside the isOriginalWithReflection path, this method always throws NotImplementedError
    // with a decoded message.
    val reason = decodeString(1237449527, -1237441890, 85283928148139L.toInt())
    throw NotImplementedError(decodeString(1237449526, -1237440453, 85283928148139L.toInt()) + reason)
  }

  private fun toBeControlSize(size: Dimension): BeControlSize {
    // Width and height are copied unchanged into a custom control size.
    return BeControlSizeCustom(size.width, size.height)
  }
}
