// Stand-in for the host platform: written from the callers in this project.
package com.intellij.ide.actions

import java.io.File

/** Shows a file in the system file manager; here it prints the path. */
object RevealFileAction {
  @JvmStatic fun openFile(file: File) = println("reveal ${file.absolutePath}")
}
