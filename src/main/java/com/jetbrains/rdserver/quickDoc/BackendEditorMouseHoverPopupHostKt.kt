/*
 * Holds a package-level logger registered under the hover popup host's class.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.openapi.diagnostic.Logger

internal val logger = Logger.getInstance(BackendEditorMouseHoverPopupHost::class.java)
