// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.Component
import java.awt.LayoutManager
import java.awt.event.ActionListener
import javax.swing.JButton
import javax.swing.JPanel

/** A link that runs its action when clicked. */
class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    addActionListener(listener)
  }
}

/** A panel that shows a loading state until its content is there. */
class JBLoadingPanel(layout: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel = JPanel(layout)
  var isLoading: Boolean = false
    private set

  init {
    super.add(contentPanel, BorderLayout.CENTER)
  }

  /**
   * Only the flag changes; unlike the platform, no loading indicator is shown.
   */
  fun startLoading() { isLoading = true }

  fun stopLoading() { isLoading = false }

  override fun add(comp: Component, constraints: Any?) = contentPanel.add(comp, constraints)
}
