package com.jetbrains.thinclient.options

import com.intellij.ui.AncestorListenerAdapter
import javax.swing.event.AncestorEvent

// The page's content is asked for when its panel is shown, and may be dropped when it is hidden.
internal class ThinClientRemoteConfigurableCreateComponentClosure(private val configurable: ThinClientRemoteConfigurable) : AncestorListenerAdapter() {
  override fun ancestorAdded(event: AncestorEvent) {
    // The loading panel shows before the content is asked for.
    configurable.isLoadingPanelVisible = true
    configurable.requestContent()
    // The top component is asked for only when the backend page is available.
    if (configurable.isAvailable()) configurable.requestTopComponent()
  }

  override fun ancestorRemoved(event: AncestorEvent) {
    configurable.isLoadingPanelVisible = false
    // Dropped only when possible; a shown component stays.
    configurable.disposeContentComponentIfPossible()
  }
}

// The content left the cache: it is dropped unless shown.
internal class ThinClientRemoteConfigurableRequestContentClosure1x1(private val configurable: ThinClientRemoteConfigurable) : () -> Unit {
  override fun invoke() = configurable.disposeContentComponentIfPossible()
}

// The top component left the cache: it is dropped unless shown.
internal class ThinClientRemoteConfigurableRequestTopComponentClosure1x1(private val configurable: ThinClientRemoteConfigurable) : () -> Unit {
  override fun invoke() = configurable.disposeTopComponentIfPossible()
}
