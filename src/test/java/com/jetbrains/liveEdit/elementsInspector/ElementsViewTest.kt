/*
 * Runs the DOM inspector end to end against a BrowserPage. Every RunnerContentProvider extension
 * is registered into a fresh RunnerLayoutUi, and the test then reads the Structure tab's JTree
 * model and the Text tab's text component. DOM events are pushed straight into the page VM's event
 * map, and awaitText polls the Text tab until the rendered markup reflects them. The checks cover
 * markup order, the absence of a node that was inserted and then removed, and how many
 * DOM.getAttributes requests the page received.
 */
package com.jetbrains.liveEdit.elementsInspector

import com.intellij.execution.ui.RunnerLayoutUi
import com.intellij.javascript.debugger.RunnerContentProvider
import com.jetbrains.liveEdit.BrowserPage
import org.jetbrains.wip.protocol.dom.ChildNodeInsertedEventData
import org.jetbrains.wip.protocol.dom.ChildNodeRemovedEventData
import org.jetbrains.wip.protocol.dom.InlineStyleInvalidatedEventData
import org.jetbrains.wip.protocol.dom.NodeValue
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JScrollPane
import javax.swing.JTree
import javax.swing.text.JTextComponent
import javax.swing.tree.DefaultMutableTreeNode

class ElementsViewTest {
  /**
   * Builds an element node (type 1) with no attributes whose only child is a text node (type 3)
   * with id `id * 10`. For example, element(16, "P", "one") gives node 16 with text child 160, so
   * the child ids never clash with the element ids 16 to 18.
   */
  private fun element(id: Int, name: String, text: String) = NodeValue(id, 1, name, null, listOf(), listOf(NodeValue(id * 10, 3, "#text", text, null, null)))

  /**
   * Polls every 20 ms for up to 5 seconds, looking up the Text content again on each pass. It
   * takes the first child of that content's component when that child is a text component, and an
   * empty string otherwise. If the condition never holds, it returns the last text read, so the
   * caller's assertion shows what was actually seen.
   */
  private fun awaitText(ui: RunnerLayoutUi, condition: (String) -> Boolean): String {
    val end = System.currentTimeMillis() + 5000
    var text = ""
    while (System.currentTimeMillis() < end) {
      val wrapper = ui.contents.single { it.displayName == "Text" }.component
      text = (wrapper.components.firstOrNull() as? JTextComponent)?.text ?: ""
      if (condition(text)) return text
      Thread.sleep(20)
    }
    return text
  }

  @Test
  fun `the Elements tab shows the page DOM and applies DOM edits in their order, an insert undone by a removal leaving no trace, a new inline style asked for once`() {
    val page = BrowserPage()
    try {
      val ui = RunnerLayoutUi()
      // Each provider gets its own fresh AtomicInteger and registers its tabs on the same ui.
      RunnerContentProvider.EP_NAME.extensionList.forEach { it.registerContent(ui, page.process, AtomicInteger()) }
      // Exactly two tabs, in this order; awaitText and the tree lookup below both rely on it.
      assertEquals(listOf("Structure", "Text"), ui.contents.map { it.displayName })
      assertEquals("<html>\n<head>\n<title>Demo</title>\n<link rel=\"stylesheet\" href=\"style.css\"/>\n<script src=\"app.js\"></script></head>\n<body>Demo</body></html>",
                   awaitText(ui) { it.contains("body") })
      // The Structure tab's component holds a JScrollPane, and its viewport shows the JTree whose
      // model is read here.
      val tree = ((ui.contents.first().component.components[0] as JScrollPane).viewport.view as JTree).model
      assertEquals("[html]", (tree.root as DefaultMutableTreeNode).children().toList().toString())

      val events = page.vm.commandProcessor.eventMap
      // Each insert names parent 8 and a previous sibling. P follows node 9, SPAN follows P (16),
      // and DIV follows SPAN (17), so the expected order is one, two, gone.
      events.handleEvent(ChildNodeInsertedEventData.TYPE, ChildNodeInsertedEventData(8, 9, element(16, "P", "one")))
      events.handleEvent(ChildNodeInsertedEventData.TYPE, ChildNodeInsertedEventData(8, 16, element(17, "SPAN", "two")))
      events.handleEvent(ChildNodeInsertedEventData.TYPE, ChildNodeInsertedEventData(8, 17, element(18, "DIV", "gone")))
      // Removing node 18 from parent 8 cancels the DIV, so the final text must show neither the
      // element nor its text.
      events.handleEvent(ChildNodeRemovedEventData.TYPE, ChildNodeRemovedEventData(8, 18))
      // The events are handled in order, so waiting for the SPAN also covers the P before it and
      // the removal after it.
      val text = awaitText(ui) { it.contains("<span>") }
      // The P's markup must start at or after 0 and before the SPAN's, which proves both that the
      // P is present and that the two are in order.
      assertTrue(text.indexOf("<p>one</p>") in 0 until text.indexOf("<span>two</span>"), text)
      assertFalse(text.contains("div"), text)

      // the page styles the body: its style is asked for once and written as an attribute of its own
      val body = generateSequence(listOf(page.vm.document!!)) { level -> level.flatMap { it.children.orEmpty() }.ifEmpty { null } }.flatten().first { it.name == "BODY" }
      // Before this line, a breadth-first walk down vm.document finds the BODY. The walk steps
      // through one level of children at a time and stops at the first empty level. The document
      // is then replaced with one whose body, under the same node id, carries a style attribute
      // for the inspector to fetch.
      page.vm.document = NodeValue(1, 9, "#document", null, null, listOf(NodeValue(body.nodeId, 1, "BODY", null, listOf("style", "color: red"), listOf())))
      // Invalidating the body's inline style is what makes the view ask the page for that node's
      // attributes.
      events.handleEvent(InlineStyleInvalidatedEventData.TYPE, InlineStyleInvalidatedEventData(intArrayOf(body.nodeId)))
      val styled = awaitText(ui) { it.contains("color: red") }
      assertTrue(styled.contains("<body style=\"color: red\">"), styled)
      // The one-second pause leaves time for any repeated fetch to reach the page before the
      // requests are counted.
      Thread.sleep(1000)
      assertEquals(1, page.received().count { it.startsWith("DOM.getAttributes") })
    }
    finally {
      // In finally, so the page is stopped even when an assertion fails.
      page.stop()
    }
  }
}
