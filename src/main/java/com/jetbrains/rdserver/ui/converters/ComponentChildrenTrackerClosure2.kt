package com.jetbrains.rdserver.ui.converters

import java.awt.Container
import java.awt.event.ComponentListener
import java.awt.event.ContainerListener

/**
 * Removes a ContainerListener from a Container and a ComponentListener from each of its current components.
 */
internal class ComponentChildrenTrackerClosure2(
    private val container: Container,
    private val containerListener: ContainerListener,
    private val childComponentListener: ComponentListener,
) : () -> Unit {

    override fun invoke() {
        container.removeContainerListener(containerListener)
        container.components.forEach {
            it.removeComponentListener(this.childComponentListener)
        }
    }
}
