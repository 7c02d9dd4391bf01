/*
 * Resolves an rd window reference to an AWT Window, returning null for a null ref only once host
 * strings are loaded.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.wm.IdeFocusManager
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxWindowRef
import java.awt.Window

internal object UnattendedHostEventHelperConvertLxEventClosure : (LxWindowRef?) -> Window? {
  private val errorPrefix by lazy { "" }

  override fun invoke(it: LxWindowRef?): Window? {
    val strings = UnattendedHostManager.getStrings()
    return when {
      strings != null && it == null -> null

      // Since && binds tighter than ||, a non-Lux ref matches here even when strings is null.
      strings != null && it is LxIdeFrameRef || it is LxNonLuxWindowRef -> {
        IdeFocusManager.getGlobalInstance().lastFocusedIdeWindow
      }

      it is LxLuxWindowRef -> {
        UnattendedHostEventHelper.getHostService().getAdapter(it.id)?.window
      }

      else -> {
        // Throws IllegalStateException, for example for a null ref while strings is null.
        error(errorPrefix + it)
      }
    }
  }
}
