/*
 * Two zero-argument closures, each building a BeControl for a terminal widget. The first builds a
 * label showing the terminal's title and tags it with consoleId through dataId. The second hands
 * the widget to an RdConverter with the given track options and lifetime.
 */
package com.jetbrains.rdserver.execution.configurations

import com.intellij.terminal.JBTerminalWidget
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions

/** The terminal's title row, tagged with the console it shows. */
internal class BackendTerminalConversionHandlerConvertClosure1x1(private val component: JBTerminalWidget, private val consoleId: Int) : () -> BeControl {
  override fun invoke(): BeControl {
    val title = component.terminalTitle.state
    // A user-defined title wins over the application title; if neither is set, the label is empty.
    return label(title.userDefinedTitle ?: title.applicationTitle ?: "").also { it.dataId.set(consoleId) }
  }
}

/** The terminal itself, converted by the terminal's converter. */
internal class BackendTerminalConversionHandlerConvertClosure1x2(
  private val converter: RdConverter<in JBTerminalWidget>,
  private val component: JBTerminalWidget,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime,
) : () -> BeControl {
  /**
   * The conversion is bound to the given lifetime.
   */
  override fun invoke(): BeControl = converter.convert(component, trackOptions, lifetime)
}
