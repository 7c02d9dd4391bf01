/*
 * Reacts to a ConfigurableComponent model appearing or going away. When one appears, it fills the
 * model's content with either a transferred view of the stored Swing component or an empty
 * placeholder, and records a new lifetime in the shared reference. When the model is null, the
 * recorded lifetime is terminated and cleared.
 */
package com.jetbrains.rdserver.options

import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableComponentContent
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent

import java.util.concurrent.atomic.AtomicReference

import javax.swing.JComponent

internal class BackendRemoteSettingsHostCreateNewSessionAndSendClosure5x5(
    private val contentLifetime: AtomicReference<LifetimeDefinition?>,
    private val configurableModelLifetime: Lifetime,
    private val configurableComponent: AtomicReference<JComponent?>,
    private val host: BackendRemoteSettingsHost,
    ) : (ConfigurableComponent?) -> Unit {
    override fun invoke(contentComponentModel: ConfigurableComponent?) {
        var content: ConfigurableComponentContent

        if (contentComponentModel != null) {
            // Nesting under the configurable model's lifetime ends this content whenever the
            // configurable model itself is torn down.
            val definition = configurableModelLifetime.createNested()

            val component = configurableComponent.get()

            if (component != null) {
                content = BeControlConfigurableComponentContent(
                    createDirectTransferComponent(definition, host.session, component)
                )
                contentComponentModel.content.set(content)
                contentLifetime.set(definition)
            } else {
                // No Swing component has been stored yet, so an empty placeholder is published.
                // The lifetime is still recorded, so that the null branch can terminate it.
                content = EmptyConfigurableComponentContent()
                contentComponentModel.content.set(content)
                contentLifetime.set(definition)
            }
        }
        else {
            // The content component is gone: drop the lifetime of the previously shown content
            contentLifetime.get()?.terminate()
            contentLifetime.set(null)
        }
    }
}
