package com.jetbrains.rdserver.findUsages

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.psi.search.SearchScope
import com.intellij.usages.Usage

/** Shows a client the usages of an element, as they are found. */
class BackendShowUsagesManager(private val session: ClientProjectSession) {
  /** Streams the found usages inside [searchScope] to [view]; returns them. */
  fun showElementUsagesWithResult(found: Sequence<Usage>, searchScope: SearchScope, view: RdUsageView): List<Usage> {
    val usages = mutableListOf<Usage>()
    val processor = BackendShowUsagesManagerShowElementUsagesWithResultClosure(searchScope, usages, view)
    for (usage in found) if (!processor(usage)) break
    return usages
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendShowUsagesManager = session.getService(BackendShowUsagesManager::class.java)!!
  }
}

/** The usages view of a client: the usages it shows, in order. */
class RdUsageView {
  val usages = mutableListOf<Usage>()

  fun appendUsage(usage: Usage) { usages += usage }
}
