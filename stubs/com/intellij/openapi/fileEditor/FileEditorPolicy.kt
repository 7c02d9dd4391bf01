// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor

/**
 * Only two of the platform's policies here.
 */
enum class FileEditorPolicy { NONE, HIDE_DEFAULT_EDITOR }
