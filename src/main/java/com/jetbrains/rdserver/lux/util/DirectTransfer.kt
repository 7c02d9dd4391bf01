@file:JvmName("DirectTransferKt")
package com.jetbrains.rdserver.lux.util

import java.awt.Component
import javax.swing.JComponent

/** Marks a component whose pixels are sent to the guest as they are. */
const val DIRECT_TRANSFER_KEY: String = "lux.directTransfer"

/** Whether the component lies inside a component sent to the guest as pixels. */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_KEY) == true }
