/*
 * Wraps an uninstall request as a suspend function taking a ProgressCoroutineScope, so
 * progress-running code can send the stored plugin descriptor through the RdCall and get back its
 * reply.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor

// Runs the uninstall call for the plugin and yields its Boolean response.
internal class ThinClientPluginSyncManagerHandleRemoteDevPluginsListenerUninstallSuccessfullyUninstalledClosure1x1x1(
    private val uninstall: RdCall<CodeWithMePluginDescriptor, Boolean>,
    private val plugin: CodeWithMePluginDescriptor
) : suspend (ProgressCoroutineScope) -> Boolean {
    /**
     * Suspends in startSuspending until the call replies for the stored descriptor, then returns
     * that reply unchanged.
     */
    override suspend fun invoke(scope: ProgressCoroutineScope): Boolean =
        uninstall.startSuspending(plugin)
}
