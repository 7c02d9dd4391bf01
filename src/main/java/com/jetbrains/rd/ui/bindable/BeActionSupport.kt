/*
 * Extension point for backend action lookups and shortcuts, fetched as an application service;
 * every method in this base returns null, so a caller gets nothing unless a subclass overrides it.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.KeyboardShortcut
import com.intellij.openapi.components.service

open class BeActionSupport {
    open fun createBackendActionGroup(resharperMenuGroupId: String): ActionGroup? = null
    open fun getBackendActionGroup(backendGroupId: String): AnAction? = null
    open fun tryFindBackendAction(backendGroupId: String, backendActionId: String): AnAction? = null
    open fun getShortcut(action: AnAction): KeyboardShortcut? = null

    companion object {
        fun getInstance(): BeActionSupport = service()
    }
}
