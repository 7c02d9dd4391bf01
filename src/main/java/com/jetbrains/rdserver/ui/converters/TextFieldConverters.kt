/*
 * Turns two kinds of host text input into guest-side models and keeps both sides in step. Each
 * convert builds the model from the component's current state, subscribes to changes in both
 * directions and returns the model. Every subscription is tied to the lifetime it is given.
 * setEditor and updateIcons return at once when that lifetime has ended, so a call that arrives
 * late leaves the model unchanged.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.EditorFactory
import com.intellij.openapi.editor.event.DocumentListener
import com.intellij.openapi.util.Disposer
import com.intellij.ui.EditorTextField
import com.intellij.ui.components.fields.ExtendableTextField
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorTextField
import com.jetbrains.ide.model.uiautomation.BePredefinedBehaviorButton
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bindable.bindText
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

/**
 * An EditorTextField: its document and the guest's text kept in step both ways (the document's changes only when children are
 * tracked); when its editor is released it is bound again to the next one.
 */
class EditorTextFieldConverter : RdConverter<EditorTextField> {
  override fun convert(component: EditorTextField, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val beEditorTextField = BeEditorTextField(component.text)
    beEditorTextField.text.advise(lifetime) {
      // The guest's value is written only when it differs from the document. When the document
      // listener pushes the document's own text, the echo matches and no second write action runs.
      // Changing a document needs a write action.
      if (it != component.document.text) ApplicationManager.getApplication().runWriteAction(Runnable { component.document.setText(it) })
    }
    val documentListener = DocumentListener { beEditorTextField.text.set(component.document.text) }
    // bracketIfAlive adds the listener only while the lifetime is alive and removes it when the
    // lifetime ends, so host-side edits reach the guest only when children are tracked.
    if (trackOptions.trackChildren) lifetime.bracketIfAlive({ component.document.addDocumentListener(documentListener) }, { component.document.removeDocumentListener(documentListener) })
    setEditor(beEditorTextField, component, trackOptions, lifetime)
    return beEditorTextField
  }

  /**
   * Passing true to getEditor asks for an editor even if none exists yet, and the model takes that
   * editor's text. The release listener receives this converter and every argument of this call,
   * and is registered under a disposable. Ending the lifetime disposes it, which unregisters the
   * listener.
   */
  fun setEditor(beEditorTextField: BeEditorTextField, component: EditorTextField, trackOptions: TrackOptions, lifetime: Lifetime) {
    if (lifetime.isNotAlive) return
    val editor = component.getEditor(true)
    beEditorTextField.text.set(editor.document.text)
    val listenerDisposable = Disposer.newDisposable("EditorTextField release listener")
    lifetime.onTermination { Disposer.dispose(listenerDisposable) }
    val editorReleaseListener = EditorTextFieldConverterSetEditorEditorReleaseListenerClosure(
      editor, listenerDisposable, this, beEditorTextField, component, trackOptions, lifetime)
    EditorFactory.getInstance().addEditorFactoryListener(editorReleaseListener, listenerDisposable)
  }
}

/** An ExtendableTextField: a text box kept in step both ways, with its extension icons as they are and as they change. */
class ExtendableTextFieldConverter : RdConverter<ExtendableTextField> {
  override fun convert(component: ExtendableTextField, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // The guest sees the box as read-only exactly when the host field is not editable.
    val beTextBox = BeTextBox(component.text, !component.isEditable)
    updateIcons(beTextBox, component, lifetime)
    component.bindText(beTextBox.text, lifetime, trackOptions.trackChildren)
    // Each change of the "extensions" property rebuilds the buttons, which keeps the guest's
    // buttons in the field's current order.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, "extensions", trackOptions, lifetime) { updateIcons(beTextBox, component, lifetime) }
    // The guest's text edits are handled by the closure, which is given the model, the field and
    // the lifetime.
    beTextBox.text.advise(lifetime, ExtendableTextFieldConverterConvertClosure(beTextBox, component, lifetime))
    return beTextBox
  }

  companion object {
    /** Shows one extension button per extension of the field. */
    @JvmStatic
    fun updateIcons(beTextBox: BeTextBox, component: ExtendableTextField, lifetime: Lifetime) {
      if (lifetime.isNotAlive) return
      // Clearing first makes this a full replacement, so removed extensions disappear. For
      // example, ["browse"] followed by ["clear", "browse"] leaves exactly two buttons, clear then
      // browse.
      beTextBox.rightExtensionButtons.clear()
      component.extensions.forEach { beTextBox.rightExtensionButtons.add(BePredefinedBehaviorButton(it)) }
    }
  }
}
