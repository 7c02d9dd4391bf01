package com.jetbrains.gateway.api

import javax.swing.JComponent

/** Supplies the connection frame's title and content for a connection handle. */
interface CustomConnectionFrameComponentProvider {
  val title: String

  fun createComponent(): JComponent
}

/** The provider of the default connection frame: a title and a component made on demand. */
class DefaultCustomConnectionFrameComponentProvider(override val title: String,
                                                   private val componentFactory: () -> JComponent) : CustomConnectionFrameComponentProvider {
  /**
   * Each call runs the factory, so each call gets whatever the factory makes, possibly a new
   * component every time.
   */
  override fun createComponent(): JComponent = componentFactory()
}
