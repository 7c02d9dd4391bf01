// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdMap
import com.jetbrains.rd.framework.impl.RdProperty
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.ReaderMode

/** Which file's icon a client asks for, in which project (if any). */
data class RdFileIconParams(val projectId: String?, val fileId: Long)

class VirtualFileSystemModel : RdBindableBase() {
  val fileIcon = RdCall<RdFileIconParams, IconModel>()
  /** The files the backend sends, by the id the client knows them by. */
  val files = RdMap<Long, RdFileProperties>()
}

val IProtocol.virtualFileSystemModel: VirtualFileSystemModel get() = getOrCreateExtension(VirtualFileSystemModel::class) { VirtualFileSystemModel() }

/** What a client shows about the project beside its files. */
class ProjectExtrasModel : RdBindableBase() {
  val projectName = RdProperty("")
  val basePath = RdProperty<String?>(null)
  val readerMode = RdProperty<ReaderMode?>(null)
}

val IProtocol.projectExtrasModel: ProjectExtrasModel get() = getOrCreateExtension(ProjectExtrasModel::class) { ProjectExtrasModel() }
