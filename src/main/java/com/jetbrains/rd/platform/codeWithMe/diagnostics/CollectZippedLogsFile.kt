/*
 * Passes the event's project, which may be null, to the action's overridable collectLogs and
 * returns that zip unchanged.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.actionSystem.AnActionEvent
import java.io.File

internal suspend fun collectZippedLogsFile(
    base: CodeWithMeCollectZippedLogsActionBase,
    e: AnActionEvent,
    allowCollectingRemoteLogs: Boolean,
): File {
    return base.collectLogs(e.project, allowCollectingRemoteLogs)
}
