package com.jetbrains.rdserver.daemon.highlighters.gutterMarks

import com.jetbrains.rd.ide.model.MarkupModelModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.daemon.BackendMarkupModelExtensionHandler

/** Gutter marks a client drags: a copy goes to the drop line, a move away removes the mark. */
class BackendGutterMarkMarkupModelExtensionHandler : BackendMarkupModelExtensionHandler {
  override fun consume(lifetime: Lifetime, contributor: BackendMarkupModelContributor, markup: MarkupModelModel) {
    // Both subscriptions end with the bound editor's lifetime.
    markup.gutterMarks.dndCopy.advise(lifetime, BackendGutterMarkMarkupModelExtensionHandlerConsumeClosure2(contributor))
    markup.gutterMarks.dndRemove.advise(lifetime, BackendGutterMarkMarkupModelExtensionHandlerConsumeClosure3(contributor))
  }
}
