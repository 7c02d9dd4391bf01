// Stand-in for the host platform: written from the callers in this project.
package com.intellij.platform.backend.documentation

/**
 * Wraps ready HTML, a suspending supplier, or a resolved link target.
 */
sealed interface DocumentationResult {
  class Documentation(val html: String) : DocumentationResult
  class AsyncDocumentation(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    @JvmStatic fun documentation(html: String): Documentation = Documentation(html)
    @JvmStatic fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}

class LinkResolveResult private constructor(val target: DocumentationTarget) {
  companion object {
    @JvmStatic fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = LinkResolveResult(target)
  }
}
