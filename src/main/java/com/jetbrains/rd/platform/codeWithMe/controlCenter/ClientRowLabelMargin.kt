/*
 * Gives the client row label its spacing by asking the supplied builder for margin(10);
 * ConnectionConfigInternalWidgetTabCreateClientRowClosure2 uses it.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder

internal object ClientRowLabelMargin : (BeMarginsBuilder) -> BeMargin {
    /**
     * Kept apart from ClientRowCopyFieldMargin even though both use 10, so either can change
     * alone.
     */
    override fun invoke(builder: BeMarginsBuilder): BeMargin = builder.margin(10)
}
