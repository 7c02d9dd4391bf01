package com.jetbrains.rdserver.diagnostics

import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory

import java.io.File

// Deletes the temporary log directory, whatever the outcome
internal class BackendDiagnosticsUtilGetLogsFromBackendClosure2x1(
  private val directory: File
) : (Unit, Throwable?) -> Unit {
  override operator fun invoke(unit: Unit, e: Throwable?) {
    directory.toPath().deleteTempDirectory()
  }
}
