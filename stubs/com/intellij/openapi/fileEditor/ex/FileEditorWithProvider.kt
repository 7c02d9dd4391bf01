// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor.ex

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider

class FileEditorWithProvider(val fileEditor: FileEditor, val provider: FileEditorProvider)
