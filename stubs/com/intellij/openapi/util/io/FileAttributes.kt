// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.util.io

class FileAttributes(val isDirectory: Boolean, val isSymLink: Boolean, val length: Long, val lastModified: Long)
