/*
 * Holds what a backend popup shows. The base provider keeps a Swing component and converts it to
 * the guest's control model when asked; it also has a settable final runnable and a settings hook
 * that does nothing unless overridden. The chooser subclass wraps a table, list or tree and stores
 * its callbacks and options. When the guest picks an index, it selects that row and runs the
 * callbacks.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JTable
import javax.swing.JTree

/** What a backend popup holds: its Swing content, converted for the guest when shown. */
open class BePopupContentProvider(private val initialContent: JComponent) {
  private var runnable: Runnable? = null

  val finalRunnable: Runnable? get() = runnable

  fun setFinalRunnable(finalRunnable: Runnable?) {
    runnable = finalRunnable
  }

  open fun modifySettings(settings: BePopupSettings) {}

  open fun getInitialContent(): JComponent = initialContent

  /**
   * Converts what getInitialContent returns, so a subclass that overrides it changes what the
   * guest sees; tracking uses the settings' session.
   */
  open fun getContentModel(settings: BePopupSettings, lifetime: Lifetime): BeControl =
    getInitialContent().toBeModel(TrackOptions(settings.session), lifetime)
}

/** A popup whose content the guest sees drawn as it is here. */
open class BeLuxPopupContentProvider(content: JComponent) : BePopupContentProvider(content)

/** A chooser popup over a table, list or tree: the guest's choice in a list runs the chosen callbacks. */
class BeListPopupContentProvider<T> private constructor(private val chooser: JComponent) : BePopupContentProvider(chooser) {
  /**
   * The public constructors limit the chooser to a table, list or tree; the private one stores it
   * as a plain component.
   */
  constructor(table: JTable) : this(table as JComponent)
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  var itemChosenCallBack: Consumer<in T>? = null
  var itemsChosenCallBack: Consumer<in Set<T>>? = null
  var itemChosenRunnable: Runnable? = null
  private var namer: Function<in T, out String?>? = null
  private var filterAlwaysVisible = false
  private var autoSelectIfEmpty = true
  private var shouldScrollToPreselectedValue = false
  private var itemSelectedCallback: Consumer<in T>? = null
  private var font: Font? = null
  private var closeOnEnter = true
  private var autoselectOnMove = false

  fun setNamerForFiltering(namer: Function<in T, out String?>?) { this.namer = namer }
  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }
  fun setAutoSelectIfEmpty(autoSelect: Boolean) { autoSelectIfEmpty = autoSelect }
  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) { shouldScrollToPreselectedValue = shouldScroll }
  fun setItemSelectedCallback(callback: Consumer<in T>?) { itemSelectedCallback = callback }
  fun setFont(font: Font?) { this.font = font }
  fun setCloseOnEnter(closeOnEnter: Boolean) { this.closeOnEnter = closeOnEnter }
  fun setAutoselectOnMove(autoselectOnMove: Boolean) { this.autoselectOnMove = autoselectOnMove }

  /** The guest chose the element at [index]. */
  @Suppress("UNCHECKED_CAST")
  fun choose(index: Int) {
    // Only a list chooser reacts; for a table or tree the guest's choice is dropped.
    val list = chooser as? JList<T> ?: return
    val value = list.model.getElementAt(index)
    list.selectedIndex = index
    // Every callback is optional. The value goes first to the single-item callback, then as a
    // one-element set, and then the plain runnable runs, in that order.
    itemChosenCallBack?.consume(value)
    itemsChosenCallBack?.consume(setOf(value))
    itemChosenRunnable?.run()
  }
}
