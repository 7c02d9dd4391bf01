/*
 * Collects Unit change signals and turns each one into bytes. It reads the file's current indent
 * options inside a read action, writes them with a DataOutputStream, and passes the bytes to the
 * downstream collector. When the read yields null, the signal is dropped and nothing is emitted.
 */
package com.jetbrains.rdserver.psi.codeStyle

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Computable
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.flow.FlowCollector
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** For each change signal, emits the file's current indent options, serialized; none when the file has no PSI. */
class IndentOptionsVirtualFileCustomDataProviderGetValuesInlinedMapNotNullClosure1x2(
  private val collector: FlowCollector<ByteArray>,
  private val project: Project,
  private val virtualFile: VirtualFile,
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    val options = ApplicationManager.getApplication().runReadAction(
      Computable(IndentOptionsVirtualFileCustomDataProviderGetValuesCurrentIndentOptionsClosure2x1(project, virtualFile))) ?: return
    val bytes = ByteArrayOutputStream()
    // The layout is fixed: three 4-byte big-endian ints, then two 1-byte booleans, 14 bytes in
    // all. For example, 4, 8, 4, false, false gives 14 bytes, and a reader must take the fields in
    // this order.
    DataOutputStream(bytes).use {
      it.writeInt(options.INDENT_SIZE)
      it.writeInt(options.CONTINUATION_INDENT_SIZE)
      it.writeInt(options.TAB_SIZE)
      it.writeBoolean(options.USE_TAB_CHARACTER)
      it.writeBoolean(options.SMART_TABS)
    }
    collector.emit(bytes.toByteArray())
  }
}
