// Stand-in for the host platform: written from the callers in this project.
package com.intellij.diff.tools.util

open class FoldingModelSupport {
  data class FoldedRangeDescription(val description: String, val anchorLine: Int)
}
