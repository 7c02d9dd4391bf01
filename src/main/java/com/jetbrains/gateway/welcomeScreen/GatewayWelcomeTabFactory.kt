package com.jetbrains.gateway.welcomeScreen

import com.jetbrains.gateway.GatewayBundle
import javax.swing.JComponent
import javax.swing.JLabel

/** Makes the launcher's tab of the welcome screen. */
class GatewayWelcomeTabFactory {
  /**
   * Read from the bundle on each access; a missing key shows the key.
   */
  val title: String get() = GatewayBundle.message("welcome.tab.title")

  fun createComponent(): JComponent = JLabel(title)
}
