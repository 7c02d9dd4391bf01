// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdProperty

/** One node of a file's structure. */
data class StructureNodeModel(val name: String, val children: List<StructureNodeModel> = emptyList())

/** The structure of the file a client has selected. */
class FileStructureModel : RdBindableBase() {
  val structure = RdProperty<StructureNodeModel?>(null)
}

val IProtocol.fileStructureModel: FileStructureModel get() = getOrCreateExtension(FileStructureModel::class) { FileStructureModel() }
