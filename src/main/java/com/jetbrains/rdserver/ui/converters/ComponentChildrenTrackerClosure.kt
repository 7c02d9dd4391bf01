package com.jetbrains.rdserver.ui.converters

import java.awt.Container
import java.awt.event.ComponentListener
import java.awt.event.ContainerListener

/**
 * Adds a ContainerListener to a Container and a ComponentListener to each of its current components.
 */
internal class ComponentChildrenTrackerClosure(
    private val container: Container,
    private val containerListener: ContainerListener,
    private val childComponentListener: ComponentListener,
) : () -> Unit {

    override fun invoke() {
        container.addContainerListener(containerListener)
        container.components.forEach {
            it.addComponentListener(childComponentListener)
        }
    }
}
