/*
 * Checks that the indent-options custom-data provider for a file emits a serialized value when
 * collection starts. It emits again when a code-style change event names that file, and an event
 * for another file must not take its place. Each emitted byte array is decoded by reading its
 * first int, which the test compares with the indent size.
 */
package com.jetbrains.rdserver.psi.codeStyle

import com.intellij.application.options.CodeStyle
import com.intellij.idea.Main
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileCustomDataProvider
import com.intellij.psi.codeStyle.CodeStyleSettingsChangeEvent
import com.intellij.psi.codeStyle.CodeStyleSettingsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.DataInputStream
import java.nio.file.Path

class IndentOptionsPerFileTest {
  private val project = Main.start(Path.of(""))

  private fun file(name: String) = object : VirtualFile() {
    override fun getName() = name
    override fun getPath() = "/src/$name"
  }

  /**
   * Reads the first four bytes as a big-endian int through DataInputStream.
   */
  private fun indentSize(bytes: ByteArray) = DataInputStream(bytes.inputStream()).readInt()

  @Test
  fun `a file gets its own indent options again after a change that concerns it, not after others`() = runBlocking {
    val provider = VirtualFileCustomDataProvider.EP_NAME.extensionList.filterIsInstance<IndentOptionsVirtualFileCustomDataProvider>().single()
    val page = file("page.ejs")
    // page.ejs takes the ejs options, 2 at first and 6 after the change. The js size of 3 must
    // never appear in the result.
    CodeStyle.getSettings(project).getIndentOptions("ejs").INDENT_SIZE = 2
    CodeStyle.getSettings(project).getIndentOptions("js").INDENT_SIZE = 3
    // take(2) ends collection after the first value and one update. Running on Dispatchers.Default
    // lets collection proceed while this blocking coroutine continues.
    val values = async(Dispatchers.Default) { provider.getValues(project, page).take(2).toList() }
    // Yields and sleeps about half a second, giving the collector time to emit and subscribe
    // before any event is published.
    repeat(50) { yield(); Thread.sleep(10) }
    val publisher = project.messageBus.syncPublisher(CodeStyleSettingsListener.TOPIC)
    // The size is changed before either event is published, so any value emitted after an event
    // reads 6.
    CodeStyle.getSettings(project).getIndentOptions("ejs").INDENT_SIZE = 6
    publisher.codeStyleSettingsChanged(CodeStyleSettingsChangeEvent(project, file("other.js")))
    publisher.codeStyleSettingsChanged(CodeStyleSettingsChangeEvent(project, page))
    // withTimeout fails the test if two values have not arrived within five seconds.
    assertEquals(listOf(2, 6), withTimeout(5000) { values.await() }.map(::indentSize))
  }
}
