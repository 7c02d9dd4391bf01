package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.extensions.ExtensionPointName

/** Adds data for an action a client performs, from what the client sent (its session, its selection). */
interface BackendActionDataProvider {
  /**
   * Null means this provider adds nothing for the request.
   */
  fun create(dataProvider: DataProvider): DataProvider?

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<BackendActionDataProvider>("com.jetbrains.codeWithMe.backendActionDataProvider")

    /** The data context of a client's action: the registered providers first, then what the client sent. */
    @JvmStatic
    fun createDataContext(sent: DataProvider): DataContext {
      // Providers are asked in extension order; those that return null are dropped.
      val providers = EP_NAME.extensionList.mapNotNull { it.create(sent) }
      // The first provider with a non-null value wins; what the client sent is only the fallback.
      return DataContext { dataId -> providers.firstNotNullOfOrNull { it.getData(dataId) } ?: sent.getData(dataId) }
    }
  }
}
