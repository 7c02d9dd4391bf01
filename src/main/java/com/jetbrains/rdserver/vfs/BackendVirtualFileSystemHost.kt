package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.fileTypes.FileTypeRegistry
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.RdFileIconParams
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.codeWithMe.model.virtualFileSystemModel
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.EmptyIconModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** The files a client knows, by id, and their icons on request. */
class BackendVirtualFileSystemHost(val session: ClientAppSession) : LifetimedService() {
  /**
   * Kept in step with ids: id to file here, file to id there.
   */
  private val files = ConcurrentHashMap<Long, VirtualFile>()
  private val ids = ConcurrentHashMap<VirtualFile, Long>()
  /**
   * Ids start at 1, because incrementAndGet runs before first use; 0 is never handed out.
   */
  private val nextId = AtomicLong()

  init {
    bindToModel()
  }

  fun bindToModel() {
    // Each icon request is answered asynchronously, and the task gets either the icon or the
    // failure.
    session.protocolModel.virtualFileSystemModel.fileIcon.set { _, param ->
      val task = RdTask<IconModel>()
      serviceLifetime.coroutineScope.launch {
        runCatching { BackendVirtualFileSystemHostBindToModelClosure5x1(this@BackendVirtualFileSystemHost, param).invoke(this) }
          .onSuccess(task::set).onFailure(task::set)
      }
      task
    }
  }

  /** The id the client knows [file] by. */
  fun toModel(file: VirtualFile): Long = ids.computeIfAbsent(file) { nextId.incrementAndGet().also { id -> files[id] = file } }.also { id ->
    // The client is sent the file once, under its id
    session.protocolModel.virtualFileSystemModel.files.getOrPut(id) {
      // The whole content is read only when the model has no entry for the id yet.
      RdFileProperties(file.name, file.path, file.length, file.isWritable, file.isValid, false, file.contentsToByteArray(), null)
    }
  }

  /**
   * Null for an id never handed out.
   */
  fun getFile(id: Long): VirtualFile? = files[id]

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendVirtualFileSystemHost = session.getService(BackendVirtualFileSystemHost::class.java)!!
  }
}

/** The file a client means by this id. */
fun Long.fromModel(session: ClientAppSession): VirtualFile? = BackendVirtualFileSystemHost.getInstance(session).getFile(this)

/** The icon of the asked file: its file type's, or an empty one for a file of no registered type. */
internal class BackendVirtualFileSystemHostBindToModelClosure5x1x1(
  private val host: BackendVirtualFileSystemHost,
  private val param: RdFileIconParams,
  private val project: Project?,
) : () -> IconModel {
  override fun invoke(): IconModel {
    // An unknown id fails the request with IllegalArgumentException.
    val file = host.getFile(param.fileId) ?: throw IllegalArgumentException("unknown file ${param.fileId}")
    // When there is no icon, a 0×0 empty icon is sent.
    return FileTypeRegistry.getInstance().getFileTypeByFileName(file.name)?.icon?.toModel() ?: EmptyIconModel(0, 0)
  }
}
