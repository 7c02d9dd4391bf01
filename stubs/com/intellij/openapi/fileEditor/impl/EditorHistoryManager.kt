// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor.impl

class EditorHistoryManager {
  /** A file that the editor history keeps although it is not on disk. */
  interface IncludeInEditorHistoryFile
}
