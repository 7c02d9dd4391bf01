package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.rd.ide.model.LxWindowRef
import com.jetbrains.rdserver.lux.services.LuxHostService
import java.awt.Window

/** Finds the backend window a client's event is for. */
object UnattendedHostEventHelper {
  /**
   * Looked up on every call, not cached.
   */
  fun getHostService(): LuxHostService = LuxHostService.getInstance()

  fun convertLxEvent(ref: LxWindowRef?): Window? = UnattendedHostEventHelperConvertLxEventClosure(ref)
}
