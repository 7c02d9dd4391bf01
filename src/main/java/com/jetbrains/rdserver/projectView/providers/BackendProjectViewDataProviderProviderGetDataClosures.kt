/*
 * Hands the project view its clipboard and delete providers, each wrapped in a no-argument
 * function. Three of the functions read the copy, cut and paste providers from a
 * BackendCopyPasteDelegator each time they are called. The fourth always returns one shared
 * DeleteProvider that works on the files in the data context.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.application.WriteAction
import java.io.IOException

internal class BackendProjectViewDataProviderProviderGetDataClosure5(private val delegator: BackendCopyPasteDelegator) : () -> Any? {
  override fun invoke(): Any? = delegator.copyProvider
}

internal class BackendProjectViewDataProviderProviderGetDataClosure6(private val delegator: BackendCopyPasteDelegator) : () -> Any? {
  override fun invoke(): Any? = delegator.cutProvider
}

internal class BackendProjectViewDataProviderProviderGetDataClosure7(private val delegator: BackendCopyPasteDelegator) : () -> Any? {
  override fun invoke(): Any? = delegator.pasteProvider
}

/** Deletes the selected files. */
internal object BackendProjectViewDataProviderProviderGetDataClosure8 : () -> Any? {
  private val provider = object : DeleteProvider {
    override fun deleteElement(dataContext: DataContext) {
      // When the context has no file array there is nothing to delete, so the method returns
      // quietly.
      val files = PlatformDataKeys.VIRTUAL_FILE_ARRAY.getData(dataContext) ?: return
      // VFS changes need a write action. Files that are already invalid are skipped, and an
      // IOException from delete propagates out of run.
      WriteAction.run<IOException> { files.forEach { if (it.isValid) it.delete(this) } }
    }

    // A null array and an empty array both disable delete, which matches the early return in
    // deleteElement.
    override fun canDeleteElement(dataContext: DataContext) = !PlatformDataKeys.VIRTUAL_FILE_ARRAY.getData(dataContext).isNullOrEmpty()
  }

  override fun invoke(): Any? = provider
}
