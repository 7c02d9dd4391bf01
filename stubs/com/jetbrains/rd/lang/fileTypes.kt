// Stand-in for the host platform: written from the callers in this project.
@file:JvmName("FileTypeModels")
package com.jetbrains.rd.lang

import com.intellij.openapi.fileTypes.FileType
import com.jetbrains.rd.ide.model.RdFileType

/** The client's file type of that name; the stand-in registers none. */
fun RdFileType?.fromModel(): FileType? = null
