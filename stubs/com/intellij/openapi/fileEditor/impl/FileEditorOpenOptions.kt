// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor.impl

data class FileEditorOpenOptions(val requestFocus: Boolean = false, val reuseOpen: Boolean = true)
