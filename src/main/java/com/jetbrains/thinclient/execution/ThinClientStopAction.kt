/*
 * Lets the platform stop action proceed only when no project is open or the permission host grants
 * run access, and otherwise reports that full run access is required.
 */
package com.jetbrains.thinclient.execution

import com.intellij.execution.actions.StopAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.rd.actions.AccessRequirements
import com.jetbrains.rd.platform.codeWithMe.permissions.RunAccessLevel
import com.jetbrains.thinclient.services.ThinClientPermissionHost

class ThinClientStopAction : StopAction() {
    override fun actionPerformed(e: AnActionEvent) {
        // Without a project, stopping goes ahead with no permission check.
        if (e.project == null) {
            super.actionPerformed(e)
            return
        }
        if (ThinClientPermissionHost.getInstance().hasRunAccess()){
            super.actionPerformed(e)
        }
        else {
            ThinClientPermissionHost.getInstance().notifyNotPermitted(this, e.inputEvent, AccessRequirements.of(RunAccessLevel.FullAccess), e.place, e.project)
        }
    }
}
