/*
 * Predicate that keeps only the components that are currently visible.
 */
package com.jetbrains.rdserver.ui.converters

import java.awt.Component

internal object BeJPanelLinearLayoutToGridGridElementsClosure: Function1<Component, Boolean> {
    override fun invoke(it: Component): Boolean = it.isVisible
}
