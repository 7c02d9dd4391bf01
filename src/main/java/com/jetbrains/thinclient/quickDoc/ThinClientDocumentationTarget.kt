/*
 * Provides quick documentation for a thin-client editor by asking the host, over a protocol
 * session, about the element at an editor id and offset. A fresh target gets its lifetime from the
 * provider and starts the host session the first time documentation or a link needs it. A target
 * built by resolveLink reuses the parent's lifetime and session and starts with the info fetched
 * for the link. The target also serves as its own pointer.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThinClientDocumentationTarget(private val provider: ThinClientEditorDocumentationTargetProvider,
                                    private val editorId: TextControlId,
                                    private val offset: Int,
                                    private val initialLifetime: Lifetime? = null,
                                    private val initialSession: QuickDocSession? = null,
                                    private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  /**
   * The session request runs in a standalone scope on the IO dispatcher.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * The provider is asked only when no lifetime was passed in, so link-derived targets never
   * request one.
   */
  private val newLifetime = lazy {
    provider.getNextLifetime()
  }
  val lifetime: Lifetime
    get() = initialLifetime ?: newLifetime.value
  /**
   * The LAZY start means the host request is sent on the first await, and later awaits share that
   * single result. It also records the initial info so the presentation can read the location
   * without suspending.
   */
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    val sessionRequest = SessionRequest(editorId, offset)
    val startQuickDocSession = provider.project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession
    startQuickDocSession.startSuspending(lifetime, sessionRequest).also {
      computedQuickDocInfo = it?.initialInfo
    }
  }
  // Set once the lazily started session has delivered its initial info
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // Once the lifetime has ended this returns before the lazy request could start, so nothing is
    // sent to the host.
    if (lifetime.isNotAlive) return null
    // A target built from a link reuses the session it was given. A fresh target awaits the lazily
    // started request, which may yield null.
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Given info takes priority, so a target built from a link documents the linked element and
    // not the session's original one.
    return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
  }

  override fun createPointer(): Pointer<out DocumentationTarget> {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  override fun computePresentation(): TargetPresentation {
    return object: TargetPresentation {
      override val backgroundColor: Color? = null
      override val icon: Icon? = null
      override val presentableText: String get() = PlatformFrontendSplitBundle.message("")
      override val presentableTextAttributes: TextAttributes? = null
      override val containerText: String? = null
      override val containerTextAttributes: TextAttributes? = null
      /**
       * This is read on each access, so for a fresh target it stays null until the session has
       * delivered its info.
       */
      override val locationText: String? get() = (initialElementInfo ?: computedQuickDocInfo)?.locationText
      override val locationIcon: Icon? get() = (initialElementInfo ?: computedQuickDocInfo)?.locationIcon?.fromModel()
    }
  }

  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      // A missing session, a missing description or a null highlighting result each ends in a null
      // result.
      val elementInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val richHtmlText = elementInfo.descriptionHtml ?: return@asyncDocumentation null
      val result = RichTextHtmlUtils.highlightAttributedParts(richHtmlText) ?: return@asyncDocumentation null
      DocumentationResult.documentation(result)
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    // The fetch is bound to this target's lifetime, which the derived target also inherits.
    val newInfo: QuickDocElementInfo? = session.fetchInfoByLink.startSuspending(lifetime, url)
    // If the host returns null info, the new target falls back to the session's initial info.
    return LinkResolveResult.resolvedTarget(
      ThinClientDocumentationTarget(
        provider = provider,
        editorId = editorId,
        offset = offset,
        initialLifetime = lifetime,
        initialSession = session,
        initialElementInfo = newInfo
      )
    )
  }
}
