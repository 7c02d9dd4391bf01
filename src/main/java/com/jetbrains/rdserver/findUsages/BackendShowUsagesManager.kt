package com.jetbrains.rdserver.findUsages

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.psi.search.SearchScope
import com.intellij.usages.Usage
import com.jetbrains.rd.ide.model.UsageModel
import com.jetbrains.rd.ide.model.UsagesModel
import com.jetbrains.rd.ide.model.usagesModel
import com.jetbrains.rdserver.core.protocolModel

/** Shows a client the usages of an element, as they are found. */
class BackendShowUsagesManager(private val session: ClientProjectSession) {
  /** Streams the found usages inside [searchScope] to the client's usages view; returns them. */
  fun showElementUsagesWithResult(found: Sequence<Usage>, searchScope: SearchScope): List<Usage> {
    val usages = mutableListOf<Usage>()
    // The closure gets the scope, the result list and the view, and decides for each usage whether
    // to go on.
    val processor = BackendShowUsagesManagerShowElementUsagesWithResultClosure(searchScope, usages, RdUsageView(session.protocolModel.usagesModel))
    // Stops at the first rejected usage; the rest of the sequence is never pulled.
    for (usage in found) if (!processor(usage)) break
    return usages
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendShowUsagesManager = session.getService(BackendShowUsagesManager::class.java)!!
  }
}

/** The usages view of a client: each usage appended goes to its model. */
class RdUsageView(private val model: UsagesModel) {
  /**
   * A usage without a file is sent with a null path.
   */
  fun appendUsage(usage: Usage) { model.usages.add(UsageModel(usage.file?.path, usage.line)) }
}
