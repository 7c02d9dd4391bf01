package com.jetbrains.gateway.welcomeScreen

import javax.swing.JTabbedPane

/** The welcome screen: one tab per factory. */
class GatewayWelcomeScreen(factories: List<GatewayWelcomeTabFactory>, showTitle: Boolean, showBackButton: Boolean) : JTabbedPane() {
  init {
    // Tabs follow list order; an empty list gives an empty pane.
    for (factory in factories) addTab(factory.title, factory.createComponent())
  }
}
