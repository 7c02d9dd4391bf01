/*
 * Checks that host text inputs converted with toBeModel stay in step with one joined guest, and
 * that each edit is seen on the other side. The tests cover an editor text field, an extendable
 * text field and a terminal.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.editor.EditorFactory
import com.intellij.terminal.JBTerminalWidget
import com.intellij.ui.EditorTextField
import com.intellij.ui.components.fields.ExtendableTextField
import com.jetbrains.ide.model.uiautomation.BeEditorTextField
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.joinGuest
import com.jetbrains.rdserver.ui.trackOptions
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JButton
import javax.swing.JPanel
import javax.swing.SwingUtilities

class TextInputsTest {
  /**
   * JUnit creates a new test instance for each test by default, so each test joins its own guest.
   */
  private val guest = joinGuest("text-guest")

  @Test
  fun `UI-2 an editor text field and the guest's text follow each other, and it is bound again when its editor is released`() {
    val field = EditorTextField("hello")
    val lifetime = Lifetime.Eternal.createNested()
    val model = field.toBeModel(guest.trackOptions(), lifetime) as BeEditorTextField
    assertEquals("hello", model.text.value)
    model.text.set("hello guest")
    assertEquals("hello guest", field.text)
    // This edit reaches the model only through the document listener, so the assertion below holds
    // only if the guest's track options track children.
    field.document.insertString(0, "host: ")
    assertEquals("host: hello guest", model.text.value)

    val first = field.editor!!
    // Releasing the editor must lead to a new, different editor for the field, which is the
    // rebinding path of setEditor.
    EditorFactory.getInstance().releaseEditor(first)
    val second = field.editor
    assertNotNull(second)
    assertNotSame(first, second)
    lifetime.terminate() // the conversion's end leaves the host's field its editor
    // An empty invokeAndWait returns only after the event-thread work queued before it has run, so
    // any pending rebinding has finished before the check.
    SwingUtilities.invokeAndWait {}
    assertSame(second, field.editor)
  }

  @Test
  fun `an extendable text field shows its extensions to the guest`() {
    val field = ExtendableTextField().apply { text = "/srv/app"; extensions = listOf("browse") }
    val model = field.toBeModel(guest.trackOptions(), Lifetime.Eternal.createNested()) as BeTextBox
    assertEquals(listOf("browse"), model.rightExtensionButtons.map { it.behavior }) // as they are when converted
    val view = model.getView(Lifetime.Eternal.createNested())
    field.extensions = listOf("clear", "browse")
    // The new list replaces the old one rather than being added to it, which gives two buttons,
    // not three.
    assertEquals(2, model.rightExtensionButtons.size)
    // The guest's view follows: one button per extension, named by its behaviour as it has no icon
    val buttons = view.components.filterIsInstance<JPanel>().single().components.map { (it as JButton).text }
    assertEquals(listOf("clear", "browse"), buttons)
  }

  @Test
  fun `UI-2 a terminal's text reaches the guest each time its buffer changes`() {
    val terminal = JBTerminalWidget()
    val model = terminal.toBeModel(guest.trackOptions(), Lifetime.Eternal.createNested()) as BeEditorTextField
    // The guest's text is the history lines followed by the screen lines, so "old\n" plus "screen
    // 2" gives "old\nscreen 2".
    terminal.terminalTextBuffer.apply { historyBuffer.lines = "old\n"; screenLines = "screen 2" }
    assertEquals("old\nscreen 2", model.text.value)
    // Changing only the history must still refresh the whole text.
    terminal.terminalTextBuffer.historyBuffer.lines = "new\n"
    assertEquals("new\nscreen 2", model.text.value)
  }
}
