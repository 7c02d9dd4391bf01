/*
 * Acts as the top component controller for a remotely shown configurable, passing each call into a
 * TopComponentControllerModel. The left component is sent as a transferred control, and the
 * progress and project flags are fired as signals.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent

import java.awt.Component

import javax.swing.JComponent

class BackendRemoteSettingsHostCreateNewSessionAndSendTopComponentControllerClosure5x6x1(
    private val configurableModelLifetime: Lifetime,
    private val host: BackendRemoteSettingsHost,
    private val topComponentControllerModel: TopComponentControllerModel,
) : Configurable.TopComponentController {
    override fun setLeftComponent(component: Component?) {
        // Only a JComponent can be transferred, so any other component, or null, is ignored and
        // the previous left component stays in place.
        if (component !is JComponent) return
        val control = createDirectTransferComponent(
            configurableModelLifetime, host.session, component
        )
        topComponentControllerModel.topLeftComponent.set(control)
    }

    override fun showProgress(start: Boolean) {
        topComponentControllerModel.showProgress.fire(start)
    }

    override fun showProject(hasProject: Boolean) {
        topComponentControllerModel.showProject.fire(hasProject)
    }
}
