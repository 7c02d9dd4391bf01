package com.jetbrains.rdserver.psi.codeStyle

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileCustomDataProvider
import com.intellij.psi.codeStyle.CodeStyleSettingsListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Gives a file's indent options for the frontend, again on every code-style change that concerns it; nothing in a run here collects them. */
class IndentOptionsVirtualFileCustomDataProvider : VirtualFileCustomDataProvider<ByteArray> {
  override val id: String = "indentOptions"

  override fun getValues(project: Project, virtualFile: VirtualFile): Flow<ByteArray> {
    // The listener feeds this flow's channel. The bus connection exists only while the flow is
    // collected.
    val changes = callbackFlow {
      val listener = IndentOptionsVirtualFileCustomDataProviderGetValuesClosure(project, virtualFile).invoke(this)
      val connection = project.messageBus.connect()
      connection.subscribe(CodeStyleSettingsListener.TOPIC, listener)
      // This holds the flow open until the collector cancels. Disconnecting then drops the
      // listener from the project bus.
      awaitClose { connection.disconnect() }
    }
    // Every change signal is mapped to the file's serialized options.
    return IndentOptionsVirtualFileCustomDataProviderGetValuesInlinedMapNotNullClosure(changes, project, virtualFile)
  }
}
