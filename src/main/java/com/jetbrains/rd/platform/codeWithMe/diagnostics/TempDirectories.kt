@file:JvmName("DiagnosticsKt")
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.util.io.FileUtil
import java.nio.file.Path

/** Deletes a temporary directory with what it holds; a missing one is fine. */
fun Path.deleteTempDirectory() = FileUtil.delete(this)
