// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.backend.documentation

/** Something documentation can be shown for. */
interface DocumentationTarget {
  fun computeDocumentationHint(): String?
}
