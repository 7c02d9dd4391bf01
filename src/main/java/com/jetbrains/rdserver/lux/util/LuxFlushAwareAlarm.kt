/*
 * Watches a bound component adapter on a pooled-thread alarm and reacts when draw operations pile
 * up while no flush has been reported for longer than a configured interval. notifyFlush writes
 * the shared lastFlushTime, and inspect compares the current time against it, then reads
 * repaint-manager, buffer-strategy, vsync and root-pane state through reflection. Depending on
 * companion flags, inspect logs a warning, changes any of those settings that were found off, and
 * launches a closure on the EDT. Each inspect run reschedules itself until the alarm is disposed.
 * The companion object computes the flags and intervals once at class load through resolved
 * reflective calls and a decoded string table.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Requests run on pooled threads, and the alarm is parented to adapter.disposable, so it is
 * disposed together with the adapter.
 */
class LuxFlushAwareAlarm(internal val adapter: LuxComponentAdapter) : Alarm(Alarm.ThreadToUse.POOLED_THREAD, adapter.disposable) {
  /**
   * Starts at construction time, so if no flush arrives before the first check, the measured
   * interval counts from creation.
   */
  private var lastFlushTime = Instant.now()

  init {
    // When the feature is off, no request is ever queued, so inspect never runs and notifyFlush
    // only moves the timestamp.
    if (flushAwareEnabled) {
      addRequest({ inspect() }, flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Each reported flush resets the baseline, which keeps the next inspect run from treating the
   * adapter as stalled.
   */
  fun notifyFlush() {
    lastFlushTime = Instant.now()
  }

  private fun inspect() {
    val seed = 122042914933298L
    val stringSeed = seed.toInt()
    val currentTime = Instant.now()
    // Example: if the last flush was 250 ms ago and the default interval of 100 ms applies, 250 >
    // 100 passes this part of the check below.
    val flushInterval = currentTime.toEpochMilli() - lastFlushTime.toEpochMilli()
    val drawOps = adapter.drawOperationsCollected()

    // All three conditions must hold. An unbound adapter or one with no collected draw operations
    // goes straight to rescheduling.
    if (adapter.isBound && drawOps > 0 && flushInterval > flushAwareIntervalMs) {
      val window = adapter.window
      // A window that is not a RootPaneContainer throws ClassCastException here, and a null
      // repaint manager throws at the !! below. Either exception leaves inspect before the
      // reschedule at the end, so checks stop.
      window as RootPaneContainer
      val repaintManager = RepaintManager.currentManager(window)!!

      val repaintManagerPropertyName = decode(1419225960 - 3420, 1419225960 + 3099, stringSeed)
      val repaintManagerProperties = repaintManager::class.memberProperties
      // The property is found by name among the Kotlin member properties. If none matches, the
      // buffer value stays null and the !! on the next read throws.
      val repaintManagerBufferProperty = repaintManagerProperties.find { it.name == repaintManagerPropertyName } as? KProperty1<Any, *>
      val repaintManagerBufferPropertyAccessible = repaintManagerBufferProperty?.apply { isAccessible = true }
      val repaintManagerBuffer = repaintManagerBufferPropertyAccessible?.get(repaintManager)

      val repaintManagerBufferClassName = repaintManagerBuffer!!.javaClass.name
      val repaintManagerBufferClassNameSplit = repaintManagerBufferClassName.split("").last()

      val bufferStrategy = window.bufferStrategy
      // These states are read before any recovery step, so the log and the recovery decisions both
      // reflect the state at detection time.
      val vsyncRequested = SwingUtilities3.isVsyncRequested(window)

      val rootPane = window.rootPane
      val rootPanePropertyName = decode(1419225960 - 3421, 1419225960 + 2806, stringSeed)
      val rootPaneProperties = rootPane::class.memberProperties
      val rootPaneIgnoreRepaintProperty = rootPaneProperties.find { it.name == rootPanePropertyName } as? KProperty1<Any, Any?>
      val rootPaneIgnoreRepaintPropertyAccessible = rootPaneIgnoreRepaintProperty?.apply { isAccessible = true }
      // A missing property or a non-Boolean value counts as false, which later makes recovery set
      // the field.
      val rootPaneIgnoreRepaint = rootPaneIgnoreRepaintPropertyAccessible?.get(rootPane) as? Boolean == true

      if (flushAwareInformEnabled) {
        val maybeReset = if(flushAwareForceFlush) decode(1419225960 - 3424, -1419225960 - 19674, stringSeed) else ""
        // The message interleaves decoded text with, in order, the flush interval, the draw-op
        // count, the optional reset text, the buffer class-name piece, the buffer strategy, the
        // vsync flag and the ignore-repaint flag.
        val message = """${decode(1419225960 - 3423, 1419225960 - 10710, stringSeed)}$flushInterval${decode(1419225960 - 3426, 1419225960 - 10448, stringSeed)}$drawOps${decode(1419225960 - 3425, -1419225960 - -778, stringSeed)}$maybeReset${decode(1419225960 - 3428, -1419225960 - 20376, stringSeed)}${repaintManagerBufferClassNameSplit}${decode(1419225960 - 3427, -1419225960 - 20549, stringSeed)}$bufferStrategy${decode(1419225960 - 3430, 1419225960 - 9264, stringSeed)}$vsyncRequested${decode(1419225960 - 3429, 1419225960 - 4571, stringSeed)}$rootPaneIgnoreRepaint${decode(1419225960 - 3432, -1419225960 - 13652, stringSeed)}"""
          .trimIndent()
        logger.warn(message)
      }

      // Each recovery step logs around its own check and changes only the setting that was found
      // off, so settings that were already in place are left as they are.
      if (flushAwareAutoRecovery) {
        logger.info(decode(1419225960 - 3431, -1419225960 - -6580, stringSeed))

        logger.info(decode(1419225960 - 3402, 1419225960 + 2986, stringSeed))
        if (repaintManagerBufferClassNameSplit != decode(1419225960 - 3401, 1419225960 - 8511, stringSeed)) {
          logger.info(decode(1419225960 - 3404, -1419225960 - 6989, stringSeed))
          val constructor = Class.forName(decode(1419225960 - 3403, 1419225960 - 918, stringSeed))
            .getDeclaredConstructor()
          // The first resolved call gets the constructor with a single true argument. The second
          // gets it with an empty argument array, and its result becomes the object stored into
          // the repaint manager.
          invokeResolved(-8604322507111452874L, seed, constructor, ReflectionLookup.packArgs(true))
          val offscreenDoubleBuffer = invokeResolved(-8362608081057387360L, seed, constructor, ReflectionLookup.packArgs(arrayOfNulls<Any>(0)))

          repaintManager.setField(decode(1419225960 - 3406, 1419225960 - 6484, stringSeed), offscreenDoubleBuffer)
        }
        logger.info(decode(1419225960 - 3405, -1419225960 - 18537, stringSeed))

        if (bufferStrategy == null) {
          logger.info(decode(1419225960 - 3408, 1419225960 - 4395, stringSeed))
          // A strategy with two buffers is created only when the window has none, so an existing
          // strategy is kept.
          window.createBufferStrategy(2)
        }
        logger.info(decode(1419225960 - 3407, 1419225960 + 7090, stringSeed))

        if (!vsyncRequested) {
          logger.info(decode(1419225960 - 3410, 1419225960 - 1733, stringSeed))
          SwingUtilities3.setVsyncRequested(window, true)
        }
        logger.info(decode(1419225960 - 3409, 1419225960 + 19207, stringSeed))

        // This step runs when the flag was read as false, which includes the case where the
        // property could not be found.
        if (!rootPaneIgnoreRepaint) {
          logger.info(decode(1419225960 - 3412, -1419225960 - 21051, stringSeed))
          val rootPane = window.rootPane
          rootPane.setField(decode(1419225960 - 3414, -1419225960 - 3811, stringSeed), true)
        }
      }

      // The closure runs on the EDT under any modality, so an open modal dialog does not hold it
      // back, and it carries the ClientId context. launch does not wait, so inspect goes on to
      // reschedule right away.
      if (flushAwareForceFlush) {
        adapter.lifetime.coroutineScope.launch(
          Dispatchers.EDT + ModalityState.any().asContextElement() + ClientId.coroutineContext(),
          block = LuxFlushAwareAlarmInspectClosure(this)
        )
      }
    }

    // This check ends the self-rescheduling chain once the alarm is disposed. With the default 100
    // ms interval, checks repeat roughly every 100 ms plus the time inspect itself takes.
    if (isDisposed) return
    addRequest({ inspect() }, flushAwareIntervalMs)
  }

  /**
   * Companion initializers run in textual order. The string arrays and the unpacking init block
   * must stay above every decode call, or decode would read a null entry and throw at its !!.
   */
  companion object {
    private const val STATIC_SEED = 66992805539809L

    /**
     * The table has 45 slots. Any index that decode computes must fall below 45, or the array
     * access throws.
     */
    private val encodedStrings = arrayOfNulls<String>(45)
    private val decodedStrings = arrayOfNulls<String>(45)

    init {
      // The second unpack continues at the index returned by the first, so the two calls fill
      // consecutive slots.
      val unpacked = unpackStrings("", 7, 71, 0)
      unpackStrings("", 25, 16, unpacked)
    }

    private val FLUSH_AWARE_ENABLED_KEY = decode(-94340102, -94362793, STATIC_SEED.toInt())
    private val FLUSH_AWARE_INFORM_KEY = decode(-94340107, 94348058, STATIC_SEED.toInt())
    private val FLUSH_AWARE_INTERVAL_KEY = decode(-94340108, 94341611, STATIC_SEED.toInt())
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decode(-94340105, 94340100, STATIC_SEED.toInt())
    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decode(-94340106, -94361876, STATIC_SEED.toInt())
    private val FLUSH_AWARE_AUTO_RECOVERY = decode(-94340111, -94354866, STATIC_SEED.toInt())

    /**
     * A null result falls back to true. Otherwise, toBoolean gives true only for "true" in any
     * letter case, so any other text turns the flag off.
     */
    private val flushAwareEnabled = run {
      val value = invokeResolved(7983880899437601679L, STATIC_SEED, null, ReflectionLookup.packArgs(decode(-94370400 - -30301, -94370400 - -2895, STATIC_SEED.toInt()))) as String?
      value?.toBoolean() ?: true
    }

    private val flushAwareInformEnabled = run {
      val value = invokeResolved(7983880899437601679L, STATIC_SEED, null, ReflectionLookup.packArgs(decode(-94370400 - -30300, -94370400 - -21661, STATIC_SEED.toInt()))) as String?
      value?.toBoolean() ?: true
    }

    /**
     * A non-numeric value falls back to the default, so "abc" gives 100 while "250" gives 250.
     * Negative numbers pass through unchanged.
     */
    private val flushAwareIntervalMs = run {
      val value = invokeResolved(7983880899437601679L, STATIC_SEED, null, ReflectionLookup.packArgs(decode(-94370400 - -30303, -94370400 - -13658, STATIC_SEED.toInt()))) as String?
      value?.toIntOrNull() ?: 100
    }

    /**
     * Sets the delay in milliseconds before the first inspect run, 2000 when nothing usable is
     * returned.
     */
    private val flushAwareFirstFlushDelayMs = run {
      val value = invokeResolved(7983880899437601679L, STATIC_SEED, null, ReflectionLookup.packArgs(decode(-94370400 - -30302, -94370400 - -26935, STATIC_SEED.toInt()))) as String?
      value?.toIntOrNull() ?: 2000
    }

    private val flushAwareForceFlush = run {
      val value = invokeResolved(7983880899437601679L, STATIC_SEED, null, ReflectionLookup.packArgs(decode(-94370400 - -30297, 94370400 - 19551, STATIC_SEED.toInt()))) as String?
      value?.toBoolean() ?: true
    }

    private val flushAwareAutoRecovery = run {
      val value = invokeResolved(7983880899437601679L, STATIC_SEED, null, ReflectionLookup.packArgs(decode(-94370400 - -30296, -94370400 - -10035, STATIC_SEED.toInt()))) as String?
      value?.toBoolean() ?: true
    }

    private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    // Calls a method resolved by key, rethrowing the target's own exception
    private fun invokeResolved(methodKey: Long, seed: Long, target: Any?, arguments: Array<Any?>): Any? {
      // The method is resolved again on every call. Nothing is cached here.
      val method = ReflectionLookup.resolveMethod(methodKey, seed)
      try {
        return method.invoke(target, *arguments)
      } catch (e: InvocationTargetException) {
        // Unwrapping means callers, such as the companion initializers, fail with the invoked
        // method's own exception type rather than the reflection wrapper.
        throw e.targetException
      }
    }

    // Splits a packed blob of length-prefixed, xor-masked chunks into the string table
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, startIndex: Int): Int {
      var index = startIndex
      var position = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // The salt cycles with period 7 and is combined with the mask. For example, with mask 71
          // and j = 0, each such char is xored with 71 xor 9 = 78.
          val salt = when (j % 7) {
            0 -> 9
            1 -> 15
            2 -> 116
            3 -> 127
            4 -> 67
            5 -> 5
            else -> 56
          }
          chars[j] = (chars[j].code xor (mask xor salt)).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        position += length
        // The loop stops once the blob is used up and returns the next free slot. Otherwise, the
        // char after a chunk gives the next chunk's length.
        if (position >= packed.length) return index
        length = packed[position].code
        position++
      }
    }

    // Decodes and caches an entry of the string table
    private fun decode(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of the combined value are kept as the table index.
      val index = (id xor seed xor 0x143c) and 0xffff
      // Each entry is decoded at most once, and later calls return the cached string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 208; 1 -> 255; 2 -> 209; 3 -> 57; 4 -> 156; 5 -> 128; 6 -> 72; 7 -> 232
          8 -> 1; 9 -> 53; 10 -> 124; 11 -> 40; 12 -> 227; 13 -> 166; 14 -> 152; 15 -> 230
          16 -> 44; 17 -> 63; 18 -> 62; 19 -> 133; 20 -> 218; 21 -> 87; 22 -> 67; 23 -> 105
          24 -> 222; 25 -> 54; 26 -> 112; 27 -> 92; 28 -> 164; 29 -> 51; 30 -> 217; 31 -> 226
          32 -> 212; 33 -> 74; 34 -> 59; 35 -> 177; 36 -> 229; 37 -> 129; 38 -> 231; 39 -> 244
          40 -> 250; 41 -> 155; 42 -> 121; 43 -> 131; 44 -> 247; 45 -> 24; 46 -> 103; 47 -> 189
          48 -> 162; 49 -> 199; 50 -> 150; 51 -> 71; 52 -> 0; 53 -> 197; 54 -> 159; 55 -> 99
          56 -> 13; 57 -> 48; 58 -> 175; 59 -> 23; 60 -> 163; 61 -> 170; 62 -> 193; 63 -> 146
          64 -> 84; 65 -> 188; 66 -> 194; 67 -> 205; 68 -> 141; 69 -> 21; 70 -> 158; 71 -> 137
          72 -> 190; 73 -> 107; 74 -> 18; 75 -> 76; 76 -> 108; 77 -> 171; 78 -> 6; 79 -> 10
          80 -> 9; 81 -> 45; 82 -> 81; 83 -> 167; 84 -> 179; 85 -> 65; 86 -> 61; 87 -> 140
          88 -> 254; 89 -> 8; 90 -> 11; 91 -> 69; 92 -> 101; 93 -> 60; 94 -> 248; 95 -> 75
          96 -> 195; 97 -> 236; 98 -> 89; 99 -> 12; 100 -> 154; 101 -> 143; 102 -> 102; 103 -> 157
          104 -> 52; 105 -> 32; 106 -> 210; 107 -> 88; 108 -> 142; 109 -> 115; 110 -> 66; 111 -> 202
          112 -> 183; 113 -> 118; 114 -> 117; 115 -> 238; 116 -> 134; 117 -> 203; 118 -> 97; 119 -> 27
          120 -> 216; 121 -> 100; 122 -> 111; 123 -> 79; 124 -> 126; 125 -> 25; 126 -> 178; 127 -> 68
          128 -> 207; 129 -> 149; 130 -> 95; 131 -> 109; 132 -> 191; 133 -> 135; 134 -> 249; 135 -> 180
          136 -> 14; 137 -> 49; 138 -> 246; 139 -> 78; 140 -> 29; 141 -> 58; 142 -> 39; 143 -> 239
          144 -> 220; 145 -> 30; 146 -> 47; 147 -> 201; 148 -> 211; 149 -> 241; 150 -> 223; 151 -> 253
          152 -> 22; 153 -> 214; 154 -> 198; 155 -> 215; 156 -> 70; 157 -> 114; 158 -> 64; 159 -> 37
          160 -> 20; 161 -> 119; 162 -> 93; 163 -> 160; 164 -> 34; 165 -> 55; 166 -> 82; 167 -> 110
          168 -> 31; 169 -> 132; 170 -> 251; 171 -> 38; 172 -> 116; 173 -> 148; 174 -> 122; 175 -> 235
          176 -> 174; 177 -> 184; 178 -> 144; 179 -> 42; 180 -> 73; 181 -> 56; 182 -> 213; 183 -> 242
          184 -> 36; 185 -> 83; 186 -> 4; 187 -> 186; 188 -> 172; 189 -> 169; 190 -> 96; 191 -> 182
          192 -> 98; 193 -> 196; 194 -> 130; 195 -> 125; 196 -> 147; 197 -> 26; 198 -> 185; 199 -> 80
          200 -> 91; 201 -> 228; 202 -> 151; 203 -> 19; 204 -> 181; 205 -> 123; 206 -> 77; 207 -> 86
          208 -> 219; 209 -> 204; 210 -> 120; 211 -> 153; 212 -> 234; 213 -> 28; 214 -> 176; 215 -> 41
          216 -> 2; 217 -> 90; 218 -> 145; 219 -> 46; 220 -> 192; 221 -> 245; 222 -> 224; 223 -> 237
          224 -> 7; 225 -> 15; 226 -> 139; 227 -> 33; 228 -> 127; 229 -> 136; 230 -> 113; 231 -> 17
          232 -> 173; 233 -> 252; 234 -> 50; 235 -> 165; 236 -> 94; 237 -> 35; 238 -> 187; 239 -> 138
          240 -> 221; 241 -> 5; 242 -> 243; 243 -> 240; 244 -> 16; 245 -> 161; 246 -> 43; 247 -> 206
          248 -> 3; 249 -> 168; 250 -> 106; 251 -> 233; 252 -> 85; 253 -> 200; 254 -> 225
          else -> 104
        }
        // Two byte keys come from the key-seed mix: the low byte for even positions and the second
        // byte for odd ones. Both are reduced by the shift and wrapped into 0..255. Example: a low
        // byte of 10 with shift 208 gives -198, then 58.
        val mix = key xor seed
        var even = (mix and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mix and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // Even and odd positions use separate running keys. Each key is rotated and mixed with the
        // char just decoded, so every char depends on all earlier chars of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            even = ((even ushr 3) or (even shl 5) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = ((odd ushr 3) or (odd shl 5) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
