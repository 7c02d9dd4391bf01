/*
 * A suspending handler for the selected editor: with none, it sends an empty structure model;
 * otherwise it sends a fresh model on each refresh signal.
 */
package com.jetbrains.rdserver

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.collectLatest

internal class BackendFileStructureHostClosure2x1x1(
    private val host: BackendFileStructureHost,
) : suspend (SelectedEditor?) -> Unit {
    override suspend operator fun invoke(selected: SelectedEditor?) {
        try {
            if (selected == null) {
                host.sendStructureModelToFrontend(host.emptyStructureModel())
                return
            }

            // Built once per selection; every refresh reuses this data.
            val initialViewData = host.buildStructureViewData(selected)
            // Rebuild and resend the model on every refresh signal, cancelling any rebuild still in progress.
            host.refreshFlow.collectLatest {
                host.sendStructureModelToFrontend(host.prepareStructureModel(initialViewData))
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation uses this type, so it is rethrown rather than logged.
            throw e
        } catch (e: Throwable) {
            // Any other failure is logged and swallowed, so the handler returns normally.
            BackendFileStructureHost.LOG.error(e)
        }
    }
}
