// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** A button that runs [action] each time it is clicked while [lifetime] lives. */
fun button(icon: IconModel?, lifetime: Lifetime, text: String, action: () -> Unit): BeButton = BeButton(icon, text).also {
  it.click.advise(lifetime) { action() }
}
