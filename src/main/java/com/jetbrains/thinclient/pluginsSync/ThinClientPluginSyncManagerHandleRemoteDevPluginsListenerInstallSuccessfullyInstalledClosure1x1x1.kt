/*
 * Wraps an install request as a suspend function taking a ProgressCoroutineScope, so
 * progress-running code can send the stored plugin descriptor through the RdCall and get back its
 * reply.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.CodeWithMePluginDescriptor

// Runs the install call for the plugin and yields its Boolean response.
internal class ThinClientPluginSyncManagerHandleRemoteDevPluginsListenerInstallSuccessfullyInstalledClosure1x1x1(
    private val install: RdCall<CodeWithMePluginDescriptor, Boolean>,
    private val plugin: CodeWithMePluginDescriptor
) : suspend (ProgressCoroutineScope) -> Boolean {
    /**
     * Suspends in startSuspending until the call replies for the stored descriptor, then returns
     * that reply unchanged.
     */
    override suspend fun invoke(scope: ProgressCoroutineScope): Boolean =
        install.startSuspending(plugin)
}
