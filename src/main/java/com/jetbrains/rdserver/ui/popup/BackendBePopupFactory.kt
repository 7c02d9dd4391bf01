package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.ide.model.popups.RdPopupWindowContextBase

private val logger: Logger = Logger.getInstance(BackendBePopupFactory::class.java)
val popupContextKey: Key<RdPopupWindowContextBase?> = Key.create<RdPopupWindowContextBase?>("")
