// Stand-in for the host platform: written from the callers in this project.
package com.intellij.usages.impl

import com.intellij.psi.search.SearchScope
import com.intellij.usages.Usage

object UsageViewManagerImpl {
  @JvmStatic fun isInScope(usage: Usage, searchScope: SearchScope): Boolean = usage.file?.let(searchScope::contains) ?: true
}
