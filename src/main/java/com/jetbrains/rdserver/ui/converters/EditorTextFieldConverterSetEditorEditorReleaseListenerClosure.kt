/*
 * Rebinds the text field's editor through the converter's setEditor, using the captured field,
 * component, options and lifetime, whenever the editor factory reports a released editor. The
 * captured editor and listenerDisposable are consulted only when action timestamps are tracked.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.event.EditorFactoryEvent
import com.intellij.openapi.editor.event.EditorFactoryListener
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.util.Disposer
import com.intellij.ui.EditorTextField
import com.jetbrains.ide.model.uiautomation.BeEditorTextField
import com.jetbrains.rd.util.lifetime.Lifetime

class EditorTextFieldConverterSetEditorEditorReleaseListenerClosure(
    private val editor: EditorEx,
    private val listenerDisposable: Disposable,
    private val converter: EditorTextFieldConverter,
    private val beEditorTextField: BeEditorTextField,
    private val component: EditorTextField,
    private val trackOptions: TrackOptions,
    private val lifetime: Lifetime
) : EditorFactoryListener {

    override fun editorReleased(event: EditorFactoryEvent) {
        // With timestamps present, only the watched editor is handled and its listener disposed first
        if (TrackOptions.actionTimestamps() != null) {
            if (event.editor != editor) return
            Disposer.dispose(listenerDisposable)
        }
        // Without timestamps, this runs for every released editor, not just the captured one, and
        // listenerDisposable is left undisposed here.
        converter.setEditor(beEditorTextField, component, trackOptions, lifetime)
    }
}
