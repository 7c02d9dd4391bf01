package com.jetbrains.rdserver.unattendedHost

import com.intellij.ui.JBAccountInfoService
import com.intellij.ui.JBAccountInfoServiceEx
import com.jetbrains.codeWithMe.model.ReflectionLookup

internal object UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure21 : () -> Unit {
  override fun invoke() {
    // Resets a static value looked up through the helper before clearing the client data
    ReflectionLookup.resolveField(216392781455890296L, 42096890939143L).set(null, null)
    JBAccountInfoService.getInstance()?.let {
      val jbAccountInfoServiceEx = it as? JBAccountInfoServiceEx ?: return
      jbAccountInfoServiceEx.update(null)
    }
  }
}
