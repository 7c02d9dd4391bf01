package com.jetbrains.thinclient.fs

import com.intellij.openapi.fileTypes.FileType

/** The type of a backend file whose own type the client does not know. */
object ThinClientFileType : FileType {
  override fun getName(): String = "ThinClientFile"
  override fun getDescription(): String = "File of the backend"
  /**
   * No extension of its own, so the type is not picked by file name.
   */
  override fun getDefaultExtension(): String = ""
}
