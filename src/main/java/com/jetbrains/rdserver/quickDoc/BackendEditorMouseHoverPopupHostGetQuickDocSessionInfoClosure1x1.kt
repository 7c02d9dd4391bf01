/*
 * Binds a host and a documentation target pointer into a suspending function value, so quick-doc
 * info is computed later in a coroutine scope the caller supplies.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

internal class BackendEditorMouseHoverPopupHostGetQuickDocSessionInfoClosure1x1(
  private val host: BackendEditorMouseHoverPopupHost,
  private val targetPointer: Pointer<out DocumentationTarget>
) : suspend (CoroutineScope) -> QuickDocElementInfo? {

  /**
   * Passes the scope straight through to the host and returns its result, null included.
   */
  override suspend operator fun invoke(scope: CoroutineScope): QuickDocElementInfo? {
    return host.computeQuickDocElementInfo(scope, targetPointer)
  }
}
