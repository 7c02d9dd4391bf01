package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import java.awt.Component

/**
 * TREE_GRID marks the conversion of a tree row's cell.
 */
enum class BeConversionContext { TREE_GRID }

/** What a conversion carries: the guest's session, the model-change hooks and the conversion context. */
class TrackOptions(
  val session: ClientAppSession,
  val trackChildren: Boolean = true,
  val forceSkipBackground: Boolean = false,
  val customMouseOperation: (() -> Component)? = null,
  val customMouseClickAction: (() -> Unit)? = null,
  val context: BeConversionContext? = null,
  val conversionFlag: Int = 0,
  val componentId: Int? = null,
) {
  var beforeModelChange: (() -> Unit)? = null
  var afterModelChange: (() -> Unit)? = null
  var modelChangeComponentProvider: (() -> Component?)? = null

  /**
   * A new value is built on each read. Because it is a data class, equal settings still compare
   * equal.
   */
  val conversionSettings: ConversionSettings get() = ConversionSettings(context, conversionFlag, componentId)

  data class ConversionSettings(val context: BeConversionContext?, val conversionFlag: Int, val componentId: Int?)

  companion object {
    private val timestamps: Array<ActionTimestamp> = emptyArray()

    /** Gate of the converter closures: an empty array, never null, so their timestamp branches run. */
    @JvmStatic
    fun actionTimestamps(): Array<ActionTimestamp>? = timestamps

    // Returns the same array as actionTimestamps.
    @JvmStatic
    fun getActionTimestamps(): Array<ActionTimestamp>? = timestamps
  }
}
