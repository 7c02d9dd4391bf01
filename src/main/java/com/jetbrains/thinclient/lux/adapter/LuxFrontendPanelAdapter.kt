/*
 * Keeps a Swing LuxFrontendPanel and its remote LxPanel model in step for as long as the adapter's
 * lifetime lasts. Size limits, cursor, local components and graphics configuration flow from the
 * model to the panel, while size, position, visibility and graphics configuration flow from the
 * panel back into the model. Size writes are debounced through a MergingUpdateQueue whose interval
 * follows a registry value, and the final write runs on the EDT. A LuxRenderer draws the panel's
 * content: it is refreshed when the panel starts showing, is made visible, or gets a new graphics
 * configuration, and paintComponent hands drawing to it. Signal listeners hear about size, cursor,
 * visibility, position, repaint and local-component traffic in both directions.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.diagnostic.traceThrowable
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics
import com.intellij.platform.split.connection.stats.wire.StatisticsMode
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder.Companion.EP_NAME
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel,
) {
  /**
   * Looked up through getInstance on every access instead of being stored in a field.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()

  private val logger: Logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * Used only with traceThrowable, so it records the call stacks of model writes when trace is
   * enabled for its own category, which is separate from the main logger's.
   */
  private val paranoidLogger: Logger = Logger.getInstance(
    decrypt(1948224480 + (-16869 and 0xFFFF), 1948224480 + (-21498 and 0xFFFF), 3305176541712L.toInt()) +
    LuxFrontendPanelAdapter::class.java.name)
  /**
   * Sets the merge interval of resizingQueue in milliseconds. The registry listener in init keeps
   * the queue in step when the value changes, and a value of 0 makes updateSizeForModel skip the
   * queue.
   */
  private val resizingTimespan = Registry.get(
    decrypt(1948224480 + (-16871 and 0xFFFF), -1948224480 - (-19626 and 0xFFFF), 3305176541712L.toInt()))
  /**
   * Created active. Passing ANY_COMPONENT as the modality component means queued updates are not
   * tied to any one component.
   */
  private val resizingQueue = MergingUpdateQueue(
    decrypt(1948224480 + (-16872 and 0xFFFF), -1948224480 - (-5993 and 0xFFFF), 3305176541712L.toInt()),
                                                 resizingTimespan.asInteger(),
                                                 true,
                                                 MergingUpdateQueue.ANY_COMPONENT)

  /**
   * Shares the adapter's lifetime and draws the model's graphics stream onto the panel.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * Values arriving from the model go to signalReceived, and values the adapter writes to the
   * model go to signalSent.
   */
  val signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()

  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: EntityStatistics? = null
    private set

  private fun notifyListenersReceived(name: String, data: Any?) {
    for (listener in signalListeners) {
      listener.signalReceived(name, data)
    }
  }

  private fun notifyListenersSent(name: String, data: Any?) {
    for (listener in signalListeners)
    listener.signalSent(name, data)
  }

  /**
   * The listener is removed when the given lifetime ends, which may be sooner than the adapter's
   * own lifetime.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    // Each remote size limit is converted from its Lx form and followed by revalidate, so the
    // panel's parent lays it out again.
    model.minimumSize.advise(lifetime) { size ->
      val key = 511983049964L.toInt()
      logger.trace {
        decrypt(-881970030 + (-30070 and 0xFFFF), -881970030 + 31204, key) + size +
        decrypt(-881970030 + (-30079 and 0xFFFF), 881970030 - (-26386 and 0xFFFF), key) + model.location
      }
      notifyListenersReceived(decrypt(-881970030 + (-30063 and 0xFFFF), 881970030 - (-19229 and 0xFFFF), key), size)
      panel.minimumSize = size.fromLx()
      panel.revalidate()
    }
    model.maximumSize.advise(lifetime) { size ->
      val key = 79073360124897L.toInt()
      logger.trace {
        decrypt(1282782090 - 15198, -1282782090 + 21608, key) + size +
        decrypt(1282782090 - 15212, -1282782090 + (-22249 and 0xFFFF), key) + model.location
      }
      notifyListenersReceived(decrypt(1282782090 - 15197, 1282782090 - 23903, key), size)
      panel.maximumSize = size.fromLx()
      panel.revalidate()
    }
    // Preferred size also triggers a repaint, because the panel's content area changes along with
    // its layout.
    model.preferredSize.advise(lifetime) { size ->
      val key = 55903147440451L.toInt()
      logger.trace {
        decrypt(146929470 - (-25418 and 0xFFFF), -146929470 + (-27193 and 0xFFFF), key) + size +
        decrypt(146929470 - (-25470 and 0xFFFF), -146929470 + (-12691 and 0xFFFF), key) + model.location
      }
      notifyListenersReceived(decrypt(146929470 - (-25419 and 0xFFFF), -146929470 + (-5506 and 0xFFFF), key), size)
      panel.preferredSize = size.fromLx()
      panel.revalidate()
      panel.repaint()
      // A top-level panel resizes its window to the new preferred size, kept within the screen
      if (model is LxWindow) {
        // Returns null while the panel is not inside a window, and in that case only the panel
        // itself is updated.
        val window = SwingUtilities.windowForComponent(panel)
        if (window != null) {
          // pack resizes the window to its preferred size. fitToScreen then adjusts the bounds
          // copy in place, so the adjusted copy has to be assigned back.
          window.pack()
          val bounds = window.bounds
          ScreenUtil.fitToScreen(bounds)
          window.bounds = bounds
        }
      }
    }
    model.cursor.advise(lifetime) { cursor ->
      notifyListenersReceived(decrypt(-1586471280 + 12194, -1586471280 + 24519, 126943639858683L.toInt()), cursor)
      UIUtil.setCursor(panel, cursor.fromLx())
    }
    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // The listener is registered against a disposable nested in the lifetime, so it is removed
    // when the adapter's lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())


    // view calls bindLocalComponent once for each component in the collection. It passes a
    // lifetime that ends when that component leaves the collection or when the adapter's lifetime
    // ends.
    model.localComponents.view(lifetime) { componentLifetime, _, localComponent ->
      bindLocalComponent(componentLifetime, localComponent)
    }

    // Refresh the renderer once the panel becomes showing.
    panel.addHierarchyListener {
      // Hierarchy events also report parent and displayability changes, and only a change in
      // showing state matters here.
      if ((it.changeFlags.toInt() and HierarchyEvent.SHOWING_CHANGED) == 0) {
        return@addHierarchyListener
      }

      // Going from showing to hidden needs no renderer work.
      if (!panel.isShowing) return@addHierarchyListener

      updateRenderer()
    }

    // When the panel is reparented, listen for a new GraphicsConfiguration.
    panel.addPropertyChangeListener(
      decrypt(1948224480 + (-16873 and 0xFFFF), 1948224480 + (-17158 and 0xFFFF), 3305176541712L.toInt())) { e ->
      val key = 30347573568100L.toInt()
      // Events whose new value is null or is not a GraphicsConfiguration are ignored.
      val gc = e.newValue as? GraphicsConfiguration ?: return@addPropertyChangeListener
      val gcModel = gc.toModel()
      logger.trace {
        decrypt(665311320 + 26953, -665311320 - (-27123 and 0xFFFF), key) + model +
        decrypt(665311320 + 26952, -665311320 - (-26259 and 0xFFFF), key) + gcModel
      }
      // Writing the model also fires the graphicsConfiguration subscription below, which refreshes
      // the renderer.
      model.graphicsConfiguration.set(gcModel)
    }

    // When multiple monitors in system are added/removed/changed,
    // we need to propagate new GraphicsConfiguration to the backend again.
    lifetime.addDisplayChangeListener {
      // Display-change callbacks can arrive off the EDT, and reading the panel's configuration is
      // Swing work.
      UIUtil.invokeLaterIfNeeded {
        val key = 93167430019529L.toInt()
        // A panel that is not yet in a displayable hierarchy has no configuration, so nothing is
        // sent.
        val gc = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val gcModel = gc.toModel()
        logger.trace {
          decrypt(-999408750 - 29064, 999408750 + (-23695 and 0xFFFF), key) + model +
          decrypt(-999408750 - 29063, -999408750 - (-29828 and 0xFFFF), key) + gcModel
        }
        model.graphicsConfiguration.set(gcModel)
      }
    }

    // Any configuration change, whether set locally or by the remote side, refreshes the renderer.
    model.graphicsConfiguration.advise(lifetime) { _ ->
      updateRenderer()
    }
  }

  /**
   * When the panel is shown, the renderer is refreshed before the model's visible flag is set.
   * Hiding only writes the flag.
   */
  fun setVisible(v: Boolean) {
    val key = 23983712886307L.toInt()
    logger.trace {
      decrypt(-615504720 + 6418, -615504720 + 11378, key) + model.visible.valueOrNull +
      decrypt(-615504720 + 6419, -615504720 - 2747, key) + v +
      decrypt(-615504720 + 6444, 615504720 - 11009, key) + model.location
    }
    // The Throwable is built only when trace is enabled, and it captures the stack of whoever
    // changed the visibility.
    paranoidLogger.traceThrowable { Throwable() }

    notifyListenersSent(decrypt(-615504720 + 6445, 615504720 - 7031, key), v)

    if (v) {
      updateRenderer()
    }
    model.visible.set(v)
  }

  /**
   * Each instance gets its own identity object, so two instances are never equal. canEat lets a
   * newly queued ResizeUpdate absorb any pending one, which leaves at most one waiting. Because
   * the size is read when the update runs, only the latest size is sent.
   */
  private inner class ResizeUpdate: Update(Any()) {
    /**
     * The queue may run this off the EDT, so the work is moved there. ModalityState.any() lets it
     * run even while a modal dialog is open.
     */
    override fun run() {
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }
    override fun canEat(update: Update): Boolean {
      return update is LuxFrontendPanelAdapter.ResizeUpdate
    }
  }

  /**
   * Reads false until the model has received a visibility value.
   */
  val isVisible: Boolean
    get() = model.visible.valueOrDefault(false)

  /**
   * Throws IllegalArgumentException unless wire statistics exist and are in PerEntity mode. A null
   * wireStats makes isPerf false, so the later non-null assertion is only reached when wireStats
   * is present.
   */
  fun enableStatisticsGathering() {
    val isPerf = clientService.wireStats?.info == StatisticsMode.PerEntity
    require(isPerf) { decrypt(-1995671820 - 4335, -1995671820 - 28721, 93988765009400L.toInt()) }
    statisticsData = clientService.wireStats!!.create(model.rdid)
  }

  /**
   * AWT's locationOnScreen throws IllegalComponentStateException when the panel is not showing, so
   * callers need a showing panel.
   */
  fun updatePositionForModel() {
    val key = 110643572043424L.toInt()
    val hostPosition = panel.locationOnScreen
    notifyListenersSent(decrypt(-919587120 + (-10612 and 0xFFFF), 919456050 + (-18191 and 0xFFFF), key), hostPosition.toLx())
    logger.trace {
      decrypt(-919587120 + (-10613 and 0xFFFF), 919456050 + (-5829 and 0xFFFF), key) + model.position.valueOrNull +
      decrypt(-919587120 + (-10614 and 0xFFFF), 919456050 + (-15820 and 0xFFFF), key) + hostPosition.toLx() +
      decrypt(-919587120 + (-10609 and 0xFFFF), 919456050 + (-18534 and 0xFFFF), key) + model.location
    }
    paranoidLogger.traceThrowable { Throwable() }
    model.position.set(hostPosition.toLx())
  }

  /**
   * The comparison uses the Lx form, so an unchanged size neither queues nor writes anything.
   */
  fun updateSizeForModel() {
    val panelSize = panel.size.toLx()
    if (panelSize == model.size.valueOrNull) return

    // Computed before any write, because the first size must bypass debouncing.
    val firstSetup = model.size.valueOrNull == null
    // When the frontend drives layout, the first size sent also marks the panel visible on the
    // model.
    val isFrontendProvidesSize = model.layoutSource == LuxLayoutSource.Frontend
    if (isFrontendProvidesSize && !isVisible) {
      setVisible(true)
    }

    // The first size and a zero debounce interval are applied at once, later ones are merged
    if (firstSetup || resizingTimespan.asInteger() == 0) doUpdateSizeForModel()
    else resizingQueue.queue(ResizeUpdate())
  }

  /**
   * Re-reads the current size instead of taking the one seen when the update was queued.
   */
  private fun doUpdateSizeForModel() {
    val key = 18315034408391L.toInt()
    val panelSize = panel.size
    // Sizes of 1 or less in either dimension are dropped. For example, 800x1 during a collapse
    // never reaches the model.
    if (panelSize.width <= 1) return
    if (panelSize.height <= 1) return

    notifyListenersSent(decrypt(-1293791970 - (-2337 and 0xFFFF), -1293791970 - (-1561 and 0xFFFF), key), panelSize.toLx())
    logger.trace {
      decrypt(-1293791970 - (-2322 and 0xFFFF), -1293791970 - (-5676 and 0xFFFF), key) + model.size.valueOrNull +
      decrypt(-1293791970 - (-2335 and 0xFFFF), 1293923040 - (-7457 and 0xFFFF), key) + panelSize.toLx() +
      decrypt(-1293791970 - (-2330 and 0xFFFF), 1293923040 - (-10443 and 0xFFFF), key) + model.location
    }
    paranoidLogger.traceThrowable { Throwable() }
    model.size.set(panelSize.toLx())
  }

  /**
   * Callbacks such as hierarchy or display events can arrive after the lifetime ends, and the
   * renderer is not touched in that case.
   */
  fun updateRenderer() {
    lifetime.executeIfAlive {
      this.renderer.updateRenderer()
    }
  }

  fun paintComponent(g: Graphics) {
    // Assumes Swing always passes a Graphics2D, which is what the renderer draws on.
    renderer.draw(g as Graphics2D)
  }

  /**
   * Runs in the lifetime's coroutine scope, so pending work is cancelled when the lifetime
   * terminates.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job {
    return lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      runnable.invoke()
    }
  }

  /**
   * Joins the class name, a separator string and the panel's luxId.
   */
  override fun toString(): String {
    return "${this::class.simpleName}${decrypt(-1903267470 - (-27931 and 0xFFFF), -1903267470 - (-4522 and 0xFFFF), 93477571542399L.toInt())}${panel.luxId}"
  }

  /**
   * Binders are tried in extension-list order and the first one that accepts wins. If none
   * accepts, the component is only traced and signalled, and is never added to the panel.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val key = 63200995644911L.toInt()
    logger.trace {
      decrypt(-551935770 + (-10971 and 0xFFFF), -551935770 + (-31032 and 0xFFFF), key) + lcModel::class.simpleName +
      decrypt(-551935770 + (-10970 and 0xFFFF), -551935770 + 30036, key) + model.location
    }
    notifyListenersReceived(decrypt(-551935770 + (-10969 and 0xFFFF), 551935770 - (-28727 and 0xFFFF), key), lcModel)
    var lcBinder: LuxFrontendLocalComponentBinder? = null
    for (candidate in EP_NAME.getExtensionList()) {
      if (candidate.accept(lcModel)) {
        lcBinder = candidate
        break
      }
    }

    if (lcBinder == null) {
      return
    }

    val component = lcBinder.bind(lifetime, lcModel, panel)

    // Bounds and visibility subscriptions use the component's own lifetime, so they stop when it
    // leaves the model.
    lcModel.bounds.advise(lifetime) { bounds ->
      val boundsKey = 136341973484872L.toInt()
      logger.trace {
        decrypt(1763284710 + (-28766 and 0xFFFF), -1763284710 - (-9320 and 0xFFFF), boundsKey) + bounds +
        decrypt(1763284710 + (-28719 and 0xFFFF), -1763284710 - (-16906 and 0xFFFF), boundsKey) + lcModel.location
      }
      notifyListenersReceived(
        decrypt(1763284710 + (-28751 and 0xFFFF), -1763284710 - (-24413 and 0xFFFF), boundsKey) + lcModel.location +
        decrypt(1763284710 + (-28752 and 0xFFFF), 1763284710 + (-32634 and 0xFFFF), boundsKey), bounds)
      component.bounds = bounds.fromLx()
      component.revalidate()
    }
    lcModel.visible.advise(lifetime) { visible ->
      val visibleKey = 6034318354806L.toInt()
      logger.trace {
        decrypt(110754150 - (-4421 and 0xFFFF), -110754150 + 32539, visibleKey) + visible +
        decrypt(110754150 - (-4387 and 0xFFFF), -110754150 + (-32640 and 0xFFFF), visibleKey) + lcModel.location
      }
      notifyListenersReceived(
        decrypt(110754150 - (-4420 and 0xFFFF), -110754150 + (-16999 and 0xFFFF), visibleKey) + lcModel.location +
        decrypt(110754150 - (-4423 and 0xFFFF), 110754150 - (-24458 and 0xFFFF), visibleKey), visible)
      component.isVisible = visible
    }

    // The component is added only if the lifetime is still alive, and it is removed when that
    // lifetime ends.
    lifetime.bracketIfAlive(
      { panel.add(component) },
      { panel.remove(component) }
    )
  }

  /**
   * Asks the host to repaint the panel; [repaintFinishCb] runs once the request succeeds.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    // The callback runs only when the repaint request succeeds. A registry flag chooses between
    // deferring it to the Swing event queue and calling it straight on the thread that delivers
    // the result.
    val key = 98318540493225L.toInt()
    notifyListenersSent(decrypt(1850839470 + 8367, 1850839470 + 3558, key), null)
    logger.trace { decrypt(1850839470 + 8364, 1850839470 + 6068, key) + model.location }
    paranoidLogger.traceThrowable { Throwable() }
    model
      .requestRepaint
      .startAndAdviseSuccess(Unit) {
        val callbackKey = 118695154750847L.toInt()
        logger.trace { decrypt(561503880 - (-6173 and 0xFFFF), -561372810 - (-5008 and 0xFFFF), callbackKey) + model.location }
        if (repaintFinishCb != null) {
          if (Registry.`is`(decrypt(561503880 - (-6174 and 0xFFFF), 561372810 + (-20140 and 0xFFFF), callbackKey))) {
            SwingUtilities.invokeLater { repaintFinishCb() }
          }
          else {
            repaintFinishCb()
          }
        }
      }
  }

  /**
   * Taken from the renderer's current bitmap.
   */
  internal fun getBitmapSizeInBytes(): Long = renderer.bitmapSizeInBytes

  /**
   * A shared string table decoded at runtime. Packed entries are unpacked once when the class is
   * initialised, and each entry is then decoded on first request and cached.
   */
  companion object {
    // XOR keys applied per character position when the packed string table is unpacked
    private val POSITION_KEYS = intArrayOf(25, 90, 25, 93, 68, 106, 26)

    // Seed for decoding a string, chosen by the low byte of its first character
    private val FIRST_CHAR_SEEDS = intArrayOf(
      180, 11, 224, 153, 83, 237, 221, 78, 14, 213, 60, 144, 29, 47, 76, 236,
      35, 192, 80, 150, 6, 255, 170, 123, 75, 112, 202, 193, 229, 204, 163, 59,
      240, 84, 65, 161, 199, 7, 126, 168, 118, 110, 158, 197, 91, 104, 252, 99,
      42, 207, 175, 152, 90, 160, 54, 247, 89, 103, 16, 162, 225, 43, 77, 119,
      242, 156, 165, 74, 67, 68, 121, 253, 3, 81, 194, 233, 189, 146, 176, 220,
      41, 93, 113, 230, 96, 231, 12, 137, 116, 40, 208, 28, 250, 166, 105, 20,
      169, 190, 172, 243, 139, 127, 37, 249, 23, 143, 179, 222, 45, 217, 187, 184,
      185, 50, 55, 70, 5, 122, 34, 30, 25, 17, 109, 22, 79, 245, 8, 226,
      106, 228, 138, 209, 196, 159, 173, 223, 219, 61, 115, 24, 36, 120, 49, 234,
      188, 198, 82, 186, 56, 195, 95, 248, 181, 72, 211, 62, 241, 145, 1, 203,
      132, 155, 97, 141, 9, 124, 38, 44, 111, 4, 246, 102, 148, 218, 101, 214,
      31, 136, 21, 108, 98, 64, 178, 151, 212, 39, 201, 53, 63, 154, 58, 239,
      10, 251, 128, 52, 131, 66, 171, 140, 27, 205, 51, 182, 15, 191, 117, 232,
      69, 142, 135, 100, 206, 92, 157, 254, 18, 87, 32, 33, 94, 125, 73, 71,
      26, 210, 238, 167, 13, 85, 200, 227, 107, 48, 2, 129, 235, 114, 46, 134,
      215, 244, 174, 133, 88, 177, 216, 164, 0, 57, 19, 86, 147, 130, 183, 149,
    )

    /**
     * Companion properties are initialised in declaration order, so both key arrays are filled
     * before unpackStrings runs.
     */
    private val packedStrings: Array<String?> = unpackStrings()
    /**
     * Has the same 55 slots as the packed table, and indexes into both tables match.
     */
    private val decodedStrings = arrayOfNulls<String>(55)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(55)
      // The second call starts writing at the count returned by the first, so both blobs fill one
      // array in sequence.
      val count = unpackBlob("", '\b'.code, 25, strings, 0)
      unpackBlob("", '\u001d'.code, 99, strings, count)
      return strings
    }

    // Each chunk of a blob is preceded by its length; the first length is passed in
    private fun unpackBlob(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      // The first chunk has no length character in front of it. Starting offset at -1 and
      // incrementing at the top of the loop puts the first chunk at 0 and then skips each later
      // length character. For a first length of 8, characters 0 to 7 are read and blob[8] gives
      // the next length, whose chunk starts at 9.
      var count = start
      var length = firstLength
      var offset = -1
      do {
        offset++
        val chars = blob.substring(offset, offset + length).toCharArray()
        var position = 0
        do {
          // The position key repeats every 7 characters and is combined with the blob's seed.
          chars[position] = (chars[position].code xor (seed xor POSITION_KEYS[position % 7])).toChar()
          position++
        } while (position < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        val more = offset < blob.length
        if (more) length = blob[offset].code
      } while (more)
      return count
    }

    private fun decrypt(first: Int, second: Int, key: Int): String {
      // Only the low 16 bits count, so arguments that differ in their upper bits can map to the
      // same slot.
      val index = (first xor key xor 0xffffe3ef.toInt()) and 0xffff
      // Later requests for the same index return the cached string without decoding it again.
      decodedStrings[index]?.let { return it }
      val chars = packedStrings[index]!!.toCharArray()
      val seed = FIRST_CHAR_SEEDS[chars[0].code and 0xff]
      val mixed = second xor key
      // The subtraction is wrapped into the range 0 to 255. For example, 10 minus a seed of 200
      // gives -190, which becomes 66.
      var evenKey = (mixed and 0xff) - seed
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate rolling keys, so each character's result depends on
      // the earlier characters of the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Rotates the byte right by 3 and XORs in the decoded character. For example, a key of 1
          // becomes 0x20 before that XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The decoded string is interned and cached per index for all later calls.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
