// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

/** Something documentation can be shown for. */
interface DocumentationTarget {
  fun computeDocumentationHint(): String? = null

  /**
   * Defaults to a pointer that holds this target; in the platform each target supplies its own.
   */
  fun createPointer(): Pointer<out DocumentationTarget> = Pointer { this }

  fun computePresentation(): TargetPresentation? = null

  fun computeDocumentation(): DocumentationResult? = null
}
