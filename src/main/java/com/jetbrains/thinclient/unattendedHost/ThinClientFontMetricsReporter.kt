/*
 * Measures font glyph advances on the host and publishes them to a remote control session, so that
 * text can be laid out with the same advances the host's fonts, rendering hints and monitor scales
 * produce. initialize records the distinct monitor scales and subscribes to display,
 * look-and-feel, editor colour scheme and two registry changes; each of these ends in
 * updateFontMetrics. When a registry flag is on, updateFontMetrics builds a full
 * RemoteTextRenderingProperties snapshot, sets it on the session and resets sentMetricsKeys to
 * that snapshot's keys. Separately, onMisSizedTextRendering queues keys for text drawn with an
 * unmeasured combination, and one deferred pass per batch measures only the keys not yet sent.
 * Registry keys, font names and log text come from the companion's lazily decoded string table.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.FontMetricsAccessor
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener

import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform

import javax.swing.SwingUtilities
import javax.swing.UIManager

import kotlin.math.roundToInt

import sun.java2d.SunGraphicsEnvironment

private val logger: Logger = logger<ThinClientFontMetricsReporter>()

/**
 * Holds plain mutable sets with no locking; the display and registry callbacks move onto the event
 * dispatch thread before they touch this state.
 */
internal class ThinClientFontMetricsReporter(): ThinClientFontMetricsReporterBase {

  private val fontMetricsAccessor: FontMetricsAccessor = JBR.getFontMetricsAccessor()
  // An unchecked cast, so it throws ClassCastException if the local environment is not a
  // SunGraphicsEnvironment.
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  // Distinct, sorted horizontal scale factors of all screens; initialize advises it so that any
  // new value triggers a full metrics rebuild.
  private val monitorScales = Property<List<Double>>(emptyList())
  // Keys whose metrics the session already has. A full update replaces this set, and each
  // on-demand send adds to it.
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  // Keys waiting for the deferred send; going from empty to non-empty is what schedules exactly
  // one flush.
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  // Only scaleX of each screen's default transform is used. For example, screens at 2.0, 1.0 and
  // 2.0 give [1.0, 2.0].
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices
      .map { it.defaultConfiguration.defaultTransform.scaleX }
      .distinct()
      .sorted()
  }

  // Rounds to the nearest whole point: a base of 13 gives 14.3, which becomes 14.
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float = (baseUiFontSize * 1.1f).roundToInt().toFloat()
  // Six (size, style) pairs with no deduplication. For a base of 13 they are 14 plain, 13 bold, 13
  // plain, 12 plain, 11 plain and 9 plain.
  private fun typicallyUsedFontVariants(baseUiFontSize: Float) = listOf(
    // Default AI panel font:
    aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
    baseUiFontSize to Font.BOLD,
    baseUiFontSize to Font.PLAIN,
    (baseUiFontSize - 1) to Font.PLAIN,
    (baseUiFontSize - 2) to Font.PLAIN,
    (baseUiFontSize - 4) to Font.PLAIN,
  )

  // Builds a FontRenderContext from the scale transform and the two hints, then takes the widths
  // of code points 0 to 127 from the given font. For editor fonts the two wide-glyph probes are
  // measured on UIUtil's fallback-capable version of the font, so those widths follow the fallback
  // instead of the primary font alone. The returned key records scaleX and the hints converted to
  // the model's form, so it matches keys that onMisSizedTextRendering builds from a live
  // Graphics2D.
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any,
  ): FontMetrics {
    val fontRenderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val fontMetrics = fontMetricsAccessor.getMetrics(font, fontRenderContext)

    // The list index is the code point, so ascii[65] is the advance of 'A' in this context.
    val ascii = List(128) { fontMetricsAccessor.codePointWidth(fontMetrics, it) }.toFloatArray()

    val actualFont = if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font
    val cjkFontMetrics = fontMetricsAccessor.getMetrics(actualFont, fontRenderContext)
    val cjk = fontMetricsAccessor.codePointWidth(cjkFontMetrics, 0x4E00) // 一
    val hangul = fontMetricsAccessor.codePointWidth(cjkFontMetrics, 0xAC00) // 가

    return FontMetrics(
      FontMetricsKey(
        fontType = fontType,
        style = fontStyle,
        fontSize = fontSize,
        monitorScale = transform.scaleX.toFloat(),
        antiAliasing = textAntiAliasingHintToLx(antialiasingHint),
        fractionalMetrics = fractionalMetricsEnabled(fractionalMetricsHint),
      ),
      CharacterAdvances(
        ascii = ascii,
        cjk = cjk,
        hangul = hangul,
      ),
    )
  }

  // Reads the UI and editor anti-aliasing and fractional-metrics settings, logs them, then gathers
  // three metric lists. Each list is produced only when the current UI font name, editor family or
  // monospaced font name equals a decoded string; otherwise that list is empty and a message is
  // logged.
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // A per-method key; every decodeString call in this method combines it with its own index and
    // seed to select and unmask a table entry.
    val stringKey = 38269447048070L.toInt()
    val preferredAntiAliasingMode = AntialiasingType.getKeyForCurrentScope(false)
    val fractionalMetricsValue = AppUIUtil.getAdjustedFractionalMetricsValue()
    val preferredAntiAliasingModeEditor = AntialiasingType.getKeyForCurrentScope(true)
    val fractionalMetricsValueEditor = UISettings.editorFractionalMetricsHint
    // One snapshot of the scales is used for all three lists. An empty scale list yields no
    // metrics at all.
    val monitorScales = this.monitorScales.value
    val uiAntiAliasing = textAntiAliasingHintToLx(preferredAntiAliasingMode)
    val uiFractionalMetrics = fractionalMetricsEnabled(fractionalMetricsValue)
    val editorAntiAliasing = textAntiAliasingHintToLx(preferredAntiAliasingModeEditor)
    val editorFractionalMetrics = fractionalMetricsEnabled(fractionalMetricsValueEditor)
    logger.info(decodeString(-1288452783, -1288454628, stringKey) + uiAntiAliasing +
                decodeString(-1288452778, 1288442724, stringKey) + uiFractionalMetrics +
                decodeString(-1288452777, 1288462268, stringKey) + editorAntiAliasing +
                decodeString(-1288452780, -1288470150, stringKey) + editorFractionalMetrics +
                decodeString(-1288452779, -1288457801, stringKey) + monitorScales)

    // Get info about all UI fonts
    val uiFont = UIManager.getFont(decodeString(-1288452774, 1288449197, stringKey))
    // Each of the six variants is captured once per monitor scale, plus the extra hint
    // combinations that captureMetricsForScales adds.
    val fontMetricsAwtUiList = run {
      if (uiFont.name == decodeString(-1288452773, 1288449151, stringKey)) {
        typicallyUsedFontVariants(uiFont.size2D).flatMap { (fontSize, fontStyle) ->
          val fontVariant = uiFont.deriveFont(fontStyle, fontSize)
          captureMetricsForScales(
            monitorScales,
            preferredAntiAliasingModeEditor,
            preferredAntiAliasingMode,
            fractionalMetricsValueEditor,
            fractionalMetricsValue,
            FontType.UI,
            fontVariant,
            fontStyle,
            fontSize,
          )
        }.also {
          // Only the distinct sizes go into the log, since each size appears once per scale and
          // per hint combination.
          val fontSizes = it.map { it.key.fontSize }.distinct()
          logger.info(decodeString(-1288452776, -1288439033, stringKey) + uiFont.name +
                      decodeString(-1288452775, -1288469929, stringKey) + fontSizes)
        }
      }
      else {
        logger.info(decodeString(-1288452770, -1288444550, stringKey))
        emptyList()
      }
    }

    val fontMetricsAwtEditorList = run {
      // Get info about all editor fonts
      val editorFontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
      // Only the one family name matched here gets editor metrics; any other family produces an
      // empty list.
      when (val editorFontFamily = editorFontPreferences.fontFamily) {
        decodeString(-1288452771, 1288456579, stringKey) -> {
          val editorFontPrimarySize = editorFontPreferences.getSize2D(editorFontFamily)
          // A set, so equal sizes collapse: an editor size of 13 with a UI size of 13 gives {13,
          // 14}.
          val fontSizes = setOf(
            editorFontPrimarySize,
            uiFont.size2D,
            aiPanelDefaultFontSize(uiFont.size2D), // AI Assistant panel messages
          )
          val regularSubFamily = editorFontPreferences.regularSubFamily
          val boldSubFamily = editorFontPreferences.boldSubFamily
          // Styles 0 to 3 are AWT's PLAIN, BOLD, ITALIC and BOLD|ITALIC, so each size is measured
          // in all four.
          fontSizes.flatMap { primaryFontSize ->
            List(4) { fontStyle ->
              val actualFont = FontFamilyService.getFont(editorFontFamily, regularSubFamily, boldSubFamily, fontStyle, primaryFontSize)
              captureMetricsForScales(
                monitorScales,
                preferredAntiAliasingModeEditor,
                preferredAntiAliasingMode,
                fractionalMetricsValueEditor,
                fractionalMetricsValue,
                FontType.Editor,
                actualFont,
                fontStyle,
                primaryFontSize,
              )
            }.flatten()
          }.also {
            logger.info(decodeString(-1288452797, 1288462638, stringKey) + editorFontFamily +
                        decodeString(-1288452800, -1288465732, stringKey) + fontSizes)
          }
        }

        else -> emptyList<FontMetrics>().also {
          logger.info(decodeString(-1288452799, 1288468155, stringKey))
        }
      }
    }

    // Only one plain variant at the font's own size is measured, and monospaced fonts never get
    // extra hint combinations.
    val fontMetricsAwtMonospacedList = run {
      // Get info about all monospaced fonts
      val monospacedFont = UIManager.getFont(decodeString(-1288452794, 1288461012, stringKey))
      val primarySize = monospacedFont.size2D
      if (monospacedFont.name == decodeString(-1288452793, -1288455485, stringKey)) {
        captureMetricsForScales(
          monitorScales,
          preferredAntiAliasingModeEditor,
          preferredAntiAliasingMode,
          fractionalMetricsValueEditor,
          fractionalMetricsValue,
          FontType.Monospaced,
          monospacedFont,
          Font.PLAIN,
          primarySize,
        ).also {
          logger.info(decodeString(-1288452796, 1288438224, stringKey) + primarySize)
        }
      }
      else {
        logger.info(decodeString(-1288452795, 1288443723, stringKey))
        emptyList()
      }
    }

    // The lists are concatenated in UI, editor, monospaced order. updateFontMetrics copies every
    // key from this combined list into sentMetricsKeys.
    return RemoteTextRenderingProperties(
      uiAntiAliasing = uiAntiAliasing,
      uiFractionalMetrics = uiFractionalMetrics,
      editorAntiAliasing = editorAntiAliasing,
      editorFractionalMetrics = editorFractionalMetrics,
      fontMetrics = fontMetricsAwtUiList + fontMetricsAwtEditorList + fontMetricsAwtMonospacedList,
    )
  }

  // For each scale, the first capture uses the hints that belong to the font type. Because &&
  // binds tighter than ||, a second capture is added for UI fonts when the fractional-metrics
  // hints differ, and for editor fonts when either hint differs. A third capture is added for
  // editor fonts when both hints differ. Example: an editor font where both differ yields
  // (editorAA, editorFM), (uiAA, uiFM) and (uiAA, editorFM); a UI font at scales [1.0, 2.0] with
  // differing fractional metrics yields four metrics.
  private fun captureMetricsForScales(
    monitorScales: List<Double>,
    editorAAHint: Any,
    uiAAHint: Any,
    editorFMHint: Any,
    uiFMHint: Any,
    fontType: FontType,
    fontVariant: Font,
    fontStyle: Int,
    fontSize: Float,
  ) = monitorScales.flatMap { scale ->
    val transform = AffineTransform.getScaleInstance(scale, scale)
    val aaHint = if (fontType == FontType.Editor) editorAAHint else uiAAHint
    val fmHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
    listOf(captureMetrics(fontType, fontVariant, fontStyle, fontSize, transform, aaHint, fmHint)) +
      (
        if (fontType != FontType.Monospaced && editorFMHint != uiFMHint || fontType == FontType.Editor && editorAAHint != uiAAHint) {
          // The fractional-metrics hint here is uiFMHint for editor fonts but editorFMHint for UI
          // fonts, so each font type also gets the other type's setting.
          listOf(captureMetrics(fontType, fontVariant, fontStyle, fontSize, transform, uiAAHint, if (fontType == FontType.Editor) uiFMHint else editorFMHint))
        } else emptyList()
      ) +
      (
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          listOf(captureMetrics(fontType, fontVariant, fontStyle, fontSize, transform, uiAAHint, editorFMHint))
        } else emptyList()
      )
  }

  // The nested disposable ties the message-bus connection and both registry listeners to the
  // lifetime.
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    val stringKey = 75504882138738L.toInt()
    val disposable = lifetime.createNestedDisposable()
    // Display changes may arrive off the event dispatch thread, so the rescan is moved onto it
    // before the property is written.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        updateMonitorScales()
      }
    }
    // Filled before advising, so the property holds the real scales rather than the empty initial
    // list before any update reads them.
    updateMonitorScales()
    monitorScales.advise(lifetime) {
      updateFontMetrics(session)
    }
    // Look-and-feel and colour-scheme events call updateFontMetrics directly on whatever thread
    // delivers them.
    ApplicationManager.getApplication().messageBus.connect(disposable)
      .apply {
        subscribe(LafManagerListener.TOPIC, LafManagerListener {
          updateFontMetrics(session)
        })
        // EditorColorsManager.TOPIC is deprecated, and the warning is silenced for this
        // subscription only.
        @Suppress("DEPRECATION")
        subscribe(EditorColorsManager.TOPIC, EditorColorsListener {
          updateFontMetrics(session)
        })
      }

    // A change to either of these two registry values triggers a rebuild, posted to the event
    // dispatch thread.
    Registry.get(decodeString(642937018, 642912207, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt {
          updateFontMetrics(session)
        }
      }
    }, disposable)

    Registry.get(decodeString(642937019, 642918116, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt {
          updateFontMetrics(session)
        }
      }
    }, disposable)
  }

  // Runs only when the decoded registry flag is on (the default is false). Text whose font family
  // matches none of the three decoded names is ignored.
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 35478224289423L.toInt()
    if (!Registry.`is`(decodeString(-1794412476, -1794418136, stringKey), false)) return

    val font = g.font
    val fontType = when (font.family) {
      decodeString(-1794412421, 1794435229, stringKey) -> FontType.UI
      decodeString(-1794412422, -1794421001, stringKey) -> FontType.Monospaced
      decodeString(-1794412423, 1794431799, stringKey) -> FontType.Editor
      else -> return
    }
    val fontStyle = font.style
    val fontSize = font.size2D
    // The key is built from the Graphics2D's actual device scale and hints, not from the current
    // settings, so it describes exactly what was drawn.
    val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()
    val antiAliasing = textAntiAliasingHintToLx(g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING))
    val fractionalMetrics = fractionalMetricsEnabled(g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS))
    val monitorScaleFontKey = FontMetricsKey(
      fontType = fontType,
      style = fontStyle,
      fontSize = fontSize,
      monitorScale = monitorScale,
      antiAliasing = antiAliasing,
      fractionalMetrics = fractionalMetrics,
    )
    // This must be read before add: only the first key in a batch schedules the flush, and later
    // keys join that same pending batch.
    val emptyQueue = scheduledMetricsKeys.isEmpty()
    val fontWasNotInTheQueue = scheduledMetricsKeys.add(monitorScaleFontKey)
    // A key that is already queued is dropped, so repeated paints of the same text add nothing.
    if (!fontWasNotInTheQueue) {
      return
    }
    if (emptyQueue) {
      // For example, three new keys during one paint produce one invokeLater and at most one fire.
      // The set is cleared only after sending.
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  // For each key the method rebuilds the font, converts the model hints back to AWT hints and
  // measures the font with captureMetrics. Keys are marked as sent before they are measured. Only
  // a non-empty batch is fired.
  private fun sendMetricsIfNotYet(session: RemoteControlSession, monitorScaleFontKeys: Collection<FontMetricsKey>) {
    val stringKey = 134634067631363L.toInt()
    val fontMetricsList = mutableListOf<FontMetrics>()
    for (monitorScaleFontKey in monitorScaleFontKeys) {
      val fontsWasNotSentToCwM = sentMetricsKeys.add(monitorScaleFontKey)
      if (!fontsWasNotSentToCwM) {
        logger.debug {
          decodeString(272192511, 272191813, stringKey) + monitorScaleFontKey + decodeString(272192510, 272189362, stringKey)
        }
        continue
      }
      // UI and monospaced fonts derive the key's style and size from the UIManager defaults.
      // Editor fonts use a decoded family name with the current scheme's regular and bold
      // subfamilies.
      val baseFont = when (monitorScaleFontKey.fontType) {
        FontType.UI -> UIManager.getFont(decodeString(272192498, -272190790, stringKey))
            .deriveFont(monitorScaleFontKey.style, monitorScaleFontKey.fontSize)
        FontType.Editor -> {
          val editorFontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
          FontFamilyService.getFont(decodeString(272192501, -272172869, stringKey), editorFontPreferences.regularSubFamily, editorFontPreferences.boldSubFamily, monitorScaleFontKey.style, monitorScaleFontKey.fontSize)
        }
        FontType.Monospaced -> UIManager.getFont(decodeString(272192497, 272192435, stringKey))
          .deriveFont(monitorScaleFontKey.style, monitorScaleFontKey.fontSize)
      }
      val monitorScaleTransform = AffineTransform.getScaleInstance(
        monitorScaleFontKey.monitorScale.toDouble(),
        monitorScaleFontKey.monitorScale.toDouble()
      )
      val antiAliasingHint = toAwtHint(monitorScaleFontKey.antiAliasing)
      val fractionalMetricsHint = fractionalMetricsAwtHint(monitorScaleFontKey.fractionalMetrics)
      val fontMetrics = captureMetrics(
        fontType = monitorScaleFontKey.fontType,
        font = baseFont,
        fontStyle = monitorScaleFontKey.style,
        fontSize = monitorScaleFontKey.fontSize,
        transform = monitorScaleTransform,
        antialiasingHint = antiAliasingHint,
        fractionalMetricsHint = fractionalMetricsHint,
      )
      logger.info(decodeString(272192496, 272194671, stringKey) + monitorScaleFontKey)
      fontMetricsList.add(fontMetrics)
    }
    if (fontMetricsList.isNotEmpty()) {
      session.additionalFontMetrics.fire(fontMetricsList)
    }
  }

  // Does nothing unless the decoded registry flag is on. After a full snapshot, the sent set is
  // replaced: keys that were only sent on demand are forgotten and may be sent again.
  private fun updateFontMetrics(session: RemoteControlSession) {
    val stringKey = 102666575412254L.toInt()
    if (Registry.`is`(decodeString(322843360, 322857139, stringKey), false)) {
      val textRenderingProperties = getTextRenderingProperties()
      session.textRenderingProperties.set(textRenderingProperties)
      sentMetricsKeys.clear()
      textRenderingProperties.fontMetrics.forEach { sentMetricsKeys.add(it.key) }
    }
  }

  companion object {
    // String table: chunks are unmasked when the class loads, each entry is then decoded on first use
    private val encodedStrings: Array<String?>
    /**
     * Caches decoded entries per slot, so each entry is unmasked at most once.
     */
    private val decodedStrings: Array<String?>

    /**
     * Walks each block as a series of chunks. The first chunk's length is the initial value, and
     * each later chunk's length is the code of the single character just before it. Each chunk
     * becomes one table entry.
     */
    init {
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 'F'.code
      var position = -1
      var chunkKey = 66
      var lastBlock = false
      while (true) {
        // Moves past the length character, or from -1 to 0 at the start of a block.
        position++
        strings[count++] = unmaskChunk(data.substring(position, position + chunkLength), chunkKey)
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // There are exactly two blocks. The second uses chunk key 127 and a first-chunk length of
        // 2. More than 45 chunks in total would overflow the array.
        if (lastBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        chunkKey = 127
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(45)
    }

    /**
     * XORs each character with chunkKey combined with a mask that repeats every seven positions.
     * The do-while touches index 0 before it checks the size, so the chunk must be non-empty.
     */
    private fun unmaskChunk(chunk: String, chunkKey: Int): String {
      val chars = chunk.toCharArray()
      var position = 0
      do {
        val mask = when (position % 7) {
          0 -> 14
          1 -> 45
          2 -> 110
          3 -> 46
          4 -> 6
          5 -> 44
          else -> 101
        }
        chars[position] = (chars[position].code xor (chunkKey xor mask)).toChar()
        position++
      } while (position < chars.size)
      // Interning makes equal entries share one String instance.
      return String(chars).intern()
    }

    /**
     * A fixed lookup from a byte value to an offset. Any value outside 0 to 254 falls through to
     * the else branch.
     */
    private fun keyOffset(value: Int): Int = when (value) {
      0 -> 135; 1 -> 174; 2 -> 196; 3 -> 243; 4 -> 208; 5 -> 247; 6 -> 198; 7 -> 230
      8 -> 133; 9 -> 112; 10 -> 235; 11 -> 57; 12 -> 228; 13 -> 154; 14 -> 204; 15 -> 82
      16 -> 67; 17 -> 8; 18 -> 55; 19 -> 3; 20 -> 246; 21 -> 37; 22 -> 95; 23 -> 106
      24 -> 195; 25 -> 73; 26 -> 4; 27 -> 197; 28 -> 17; 29 -> 68; 30 -> 127; 31 -> 85
      32 -> 217; 33 -> 104; 34 -> 25; 35 -> 150; 36 -> 139; 37 -> 241; 38 -> 20; 39 -> 0
      40 -> 163; 41 -> 122; 42 -> 165; 43 -> 16; 44 -> 78; 45 -> 124; 46 -> 161; 47 -> 199
      48 -> 157; 49 -> 130; 50 -> 118; 51 -> 183; 52 -> 35; 53 -> 239; 54 -> 223; 55 -> 131
      56 -> 123; 57 -> 109; 58 -> 225; 59 -> 66; 60 -> 221; 61 -> 255; 62 -> 31; 63 -> 102
      64 -> 234; 65 -> 179; 66 -> 138; 67 -> 146; 68 -> 166; 69 -> 99; 70 -> 7; 71 -> 216
      72 -> 176; 73 -> 186; 74 -> 110; 75 -> 38; 76 -> 167; 77 -> 18; 78 -> 209; 79 -> 59
      80 -> 87; 81 -> 182; 82 -> 140; 83 -> 48; 84 -> 251; 85 -> 115; 86 -> 126; 87 -> 13
      88 -> 188; 89 -> 231; 90 -> 190; 91 -> 98; 92 -> 253; 93 -> 177; 94 -> 212; 95 -> 169
      96 -> 175; 97 -> 51; 98 -> 148; 99 -> 27; 100 -> 71; 101 -> 218; 102 -> 171; 103 -> 184
      104 -> 137; 105 -> 15; 106 -> 97; 107 -> 65; 108 -> 84; 109 -> 41; 110 -> 172; 111 -> 86
      112 -> 203; 113 -> 249; 114 -> 92; 115 -> 185; 116 -> 43; 117 -> 181; 118 -> 52; 119 -> 254
      120 -> 50; 121 -> 90; 122 -> 105; 123 -> 141; 124 -> 89; 125 -> 250; 126 -> 132; 127 -> 74
      128 -> 42; 129 -> 187; 130 -> 83; 131 -> 10; 132 -> 49; 133 -> 147; 134 -> 91; 135 -> 125
      136 -> 164; 137 -> 114; 138 -> 19; 139 -> 120; 140 -> 36; 141 -> 88; 142 -> 232; 143 -> 224
      144 -> 128; 145 -> 173; 146 -> 227; 147 -> 22; 148 -> 201; 149 -> 237; 150 -> 12; 151 -> 107
      152 -> 26; 153 -> 116; 154 -> 215; 155 -> 21; 156 -> 242; 157 -> 111; 158 -> 56; 159 -> 162
      160 -> 240; 161 -> 64; 162 -> 103; 163 -> 76; 164 -> 220; 165 -> 202; 166 -> 2; 167 -> 94
      168 -> 160; 169 -> 1; 170 -> 194; 171 -> 108; 172 -> 229; 173 -> 129; 174 -> 47; 175 -> 158
      176 -> 40; 177 -> 117; 178 -> 245; 179 -> 23; 180 -> 24; 181 -> 207; 182 -> 113; 183 -> 238
      184 -> 222; 185 -> 189; 186 -> 46; 187 -> 11; 188 -> 62; 189 -> 61; 190 -> 79; 191 -> 93
      192 -> 226; 193 -> 100; 194 -> 80; 195 -> 58; 196 -> 180; 197 -> 121; 198 -> 155; 199 -> 60
      200 -> 33; 201 -> 219; 202 -> 152; 203 -> 9; 204 -> 206; 205 -> 54; 206 -> 233; 207 -> 193
      208 -> 151; 209 -> 213; 210 -> 248; 211 -> 159; 212 -> 170; 213 -> 72; 214 -> 28; 215 -> 70
      216 -> 77; 217 -> 5; 218 -> 81; 219 -> 145; 220 -> 136; 221 -> 32; 222 -> 191; 223 -> 252
      224 -> 142; 225 -> 14; 226 -> 44; 227 -> 143; 228 -> 156; 229 -> 69; 230 -> 178; 231 -> 75
      232 -> 192; 233 -> 45; 234 -> 63; 235 -> 210; 236 -> 168; 237 -> 205; 238 -> 211; 239 -> 149
      240 -> 30; 241 -> 236; 242 -> 53; 243 -> 214; 244 -> 134; 245 -> 119; 246 -> 96; 247 -> 244
      248 -> 144; 249 -> 34; 250 -> 200; 251 -> 29; 252 -> 101; 253 -> 153; 254 -> 6
      else -> 39
    }

    /**
     * The slot is chosen from index and key. On first use, an offset from the entry's first
     * character is subtracted from the low and high bytes of seed xor key to form two 8-bit keys.
     * Even positions are XORed with one key and odd positions with the other.
     */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept; the slot must name a filled entry, or the !! below throws.
      val slot = (index xor key xor 0xffffced4.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val offset = keyOffset(chars[0].code and 0xff)
        val mixed = seed xor key
        // Wraps a negative difference back into 0 to 255. For example, a low byte of 10 with an
        // offset of 20 gives -10, which becomes 246.
        var lowKey = (mixed and 0xff) - offset
        if (lowKey < 0) {
          lowKey += 256
        }
        var highKey = ((mixed and 0xffff) ushr 8) - offset
        if (highKey < 0) {
          highKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor lowKey).toChar()
            // Rotates the key right by 3 within 8 bits, then mixes in the character just decoded.
            // For example, a key of 1 rotates to 32 before the XOR, so each step depends on the
            // previous output.
            lowKey = (((lowKey ushr 3) or (lowKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor highKey).toChar()
            highKey = (((highKey ushr 3) or (highKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Cached, so later calls for the same slot return the stored string without decoding it
        // again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
