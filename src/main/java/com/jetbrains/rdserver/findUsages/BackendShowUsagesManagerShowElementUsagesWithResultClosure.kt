/*
 * Acts as a usage-search callback: it collects each usage inside the search scope into a
 * caller-supplied list and streams it to the protocol adapter.
 */
package com.jetbrains.rdserver.findUsages

import com.intellij.psi.search.SearchScope
import com.intellij.usages.Usage
import com.intellij.usages.impl.UsageViewManagerImpl

internal class BackendShowUsagesManagerShowElementUsagesWithResultClosure(
  private val searchScope: SearchScope,
  private val usages: MutableList<Usage>,
  private val protocolAdapter: RdUsageView,
) : (Usage) -> Boolean {

  override fun invoke(usage: Usage): Boolean {
    // Usages outside the search scope are skipped, but processing always continues
    if (UsageViewManagerImpl.isInScope(usage, searchScope)) {
      // The shared list and the adapter receive the same in-scope usages in the same order.
      usages += usage
      protocolAdapter.appendUsage(usage);
    }
    return true
  }
}
